/*
 * Runs one two-answer compatibility test against another user on a single screen, one question at
 * a time. Test data comes either serialized in the launch intent or from a
 * compatibilityTest.GetData request. showQuestion then advances currentQuestionIndex, loadQuestion
 * picks a State from the server's answer counts, and setState resets every widget before handing
 * off to the matching handle*State method. Choices made here collect in answers and are sent in
 * one compatibilityTest.saveAnswers call once the questions run out. Fullscreen ads may appear
 * once per test before it starts and after chosen answer counts, and a compatibility_test socket
 * message, seen only between onStart and onStop, reloads the data and moves on to ResultActivity.
 */
package ru.dratatra.sweetmeet.activity.compatibility

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.ActivityCompatibilityTestBinding
import ru.dratatra.sweetmeet.databinding.ActivityCompatibilityTestResultBinding
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.OapiRequestSync
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestAnswer
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestData
import ru.dratatra.sweetmeet.utils.compatibility.CurrentTestData
import ru.dratatra.sweetmeet.utils.compatibility.Question
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

class TestActivity : BaseActivity(), WebSocketListener {
    /**
     * Returns 0 because the content comes from the view binding; overrideBinding below sets
     * binding.root as the content view.
     */
    override fun getLayoutResource(): Int {
        return 0
    }

    override fun overrideBinding(){
        setContentView(binding.root)
    }

    /**
     * SELECTION lets the user pick an answer, COMPLETE submits the collected answers, WAITING
     * shows that the other user has not answered yet, and RESULT compares both users' answers to
     * the question on screen.
     */
    enum class State {
        SELECTION,
        COMPLETE,
        WAITING,
        RESULT,
    }

    /**
     * Inflated on first access. Every view lookup in this class goes through it, and the WAITING
     * state replaces the children of its parentConstraintLayout.
     */
    val binding by lazy {
        ActivityCompatibilityTestBinding.inflate(layoutInflater)
    }

    /**
     * Every ad call in this class asks this provider for the COMPATIBILITY place.
     */
    private val routerMediation =  FullscreenAdvertsLoaderProvider.getInstance()

    /**
     * Counts the questions taken so far by getNextQuestion, so after the third one is fetched it
     * is 3. The index minus one is the position of the question on screen.
     */
    private var currentQuestionIndex = 0
    /**
     * Question on screen. It becomes null once the list runs out, and sendStat then reports one
     * past the last position.
     */
    var question: Question? = null
    var test: CurrentTestData? = null
    var data: CompatibilityTestData? = null
    var user: UserModel? = null
    /**
     * Read from the launch intent. Its only effect is the inverted flag passed to ResultActivity
     * from the RESULT state's Next button.
     */
    private var viewrModeEnabled = false
    /**
     * Key under which this screen registers with WebSocketMeeting in onStart; the same key removes
     * it in onStop.
     */
    private val WEBSOCKET_KEY = "test_activity_websocket_key"
    /**
     * Pairs of (question id, answer id) in the order picked during this session. Its size is the
     * answer count that needShowAd matches, and it is turned into a map when submitted.
     */
    private val answers = mutableListOf<Pair<Int, Int>>()
    /**
     * Cancelled in onDestroy, so the fetch in getTestByRequest and a pending delayed ad in showAd
     * stop with the screen. The IO scopes and the close button's MainScope are separate and are
     * not cancelled by it.
     */
    private val scope = MainScope()

    /**
     * Returns the question at currentQuestionIndex and then advances the index. Past the end it
     * returns null and leaves the index at questions.size, which showQuestion takes as the cue for
     * COMPLETE.
     */
    private fun getNextQuestion(questions: ArrayList<Question>): Question? {
        if (currentQuestionIndex < questions.size) {
            return questions[currentQuestionIndex++]
        }
        return null
    }

    /**
     * Loads the test for the given user and keeps it only when its current test id equals the one
     * from the intent. A different id or a failed request closes the screen, while a parse error
     * only shows a toast and leaves it open.
     */
    private fun getTestByRequest(userId: String?, testId: Int) {
        scope.launch {
            val params = OapiRequest.Parameters()
            params.put("user_id", userId)
            binding.loader.setVisibility(View.VISIBLE)
            val response = OapiRequestSync("compatibilityTest.GetData", params)
            // The request itself can't be cancelled; a screen closed meanwhile stops here.
            ensureActive()
            binding.loader.setVisibility(View.GONE)

            if (response.success) {
                try {
                    val gson = Gson()
                    val data = gson.fromJson(
                        (response.body as JsonObject).toString(),
                        CompatibilityTestData::class.java
                    )
                    if (data.current_test?.id == testId) {
                        this@TestActivity.data = data
                        this@TestActivity.test = data.current_test
                        showQuestion()
                    } else {
                        finish()
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@TestActivity, R.string.error, Toast.LENGTH_LONG).show()
                }
            } else {
                finish()
                Toast.makeText(this@TestActivity, R.string.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Submits everything in answers as a JSON object keyed by question id, on an IO thread; a null
     * test does nothing. Only a failed request hides the loader and shows an error. On success
     * this method does nothing more, so the loader stays up.
     */
    private fun handleCompleteState(data: CurrentTestData?) {
        if (data != null) {
            binding.loader.setVisibility(View.VISIBLE)
            CoroutineScope(Dispatchers.IO).launch {
                val params = OapiRequest.Parameters()
                val gson = Gson()
                // If a question id was added twice, the later answer wins. For [(5,12),(7,14)]
                // this gives {5=12, 7=14}, which Gson writes with string keys as {"5":12,"7":14}.
                val answersMap = answers.associateTo(HashMap()) { it.first to it.second }
                val answersJson = gson.toJson(answersMap)
                params.put("answers",  answersJson.toString())
                params.put("test_id", data.id)
                Log.e("TestActivity", params.toString())
                val response = OapiRequestSync("compatibilityTest.saveAnswers", params, 2)
                if (!response.success) {
                    withContext(Dispatchers.Main) {
                        binding.loader.setVisibility(View.GONE)
                        Toast.makeText(
                            this@TestActivity,
                            R.string.error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Marks this test id's result as seen, then compares both users' answers to the question on
     * screen and tints the screen and both answer widgets for a match or a mismatch. The question
     * is found at currentQuestionIndex - 1 because getNextQuestion has already moved past it.
     */
    private fun handleResultState(data: CurrentTestData?) {
        if (data != null) {
            addItemToArr("PREFS_CURRENT_TEST_RESULT_SEEN_ARR", data.id.toString())
            val myAnswer: Int? = data.my_answers[data.questions[currentQuestionIndex - 1].id]
            val mySame: Boolean =
                myAnswer == data.other_answers[data.questions[currentQuestionIndex - 1].id]

            if (mySame) {
                binding.root.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00A811")))
                // Any myAnswer that does not equal answer1's id, null included, is shown on
                // answer2.
                if (myAnswer == binding.answer1.mAnswer?.id) {
                    binding.answer1.setState(CompatibilityTestAnswer.State.SELECTED_BY_BOTH)
                    binding.answer2.setState(CompatibilityTestAnswer.State.EMPTY)
                } else {
                    binding.answer1.setState(CompatibilityTestAnswer.State.EMPTY)
                    binding.answer2.setState(CompatibilityTestAnswer.State.SELECTED_BY_BOTH)
                }
            } else {
                binding.root.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#A80003")))
                if (myAnswer == binding.answer1.mAnswer?.id) {
                    binding.answer1.setState(CompatibilityTestAnswer.State.SELECTED_BY_ME)
                    binding.answer2.setState(CompatibilityTestAnswer.State.SELECTED_BY_USER)
                } else {
                    binding.answer2.setState(CompatibilityTestAnswer.State.SELECTED_BY_ME)
                    binding.answer1.setState(CompatibilityTestAnswer.State.SELECTED_BY_USER)
                }
            }

            binding.btnNext.setOnClickListener {

                // Отправка статистики нажатия на кнопку "Далее" на экране с результатом ответа
                sendStat("compatibility_test_next_question")

                // Goes to ResultActivity only when both users have answered every question and the
                // last question has already been shown. Otherwise it steps on with nextQuestion
                // true, which skips the per-answer ad check. With 5 questions and both maps at 5,
                // index 5 opens results, and index 3 shows question 4.
                if (data.my_answers.size == data.other_answers.size) {
                    if (data.my_answers.size == data.questions.size) {
                        if (currentQuestionIndex >= data.questions.size) {
                            this@TestActivity.startActivityWithReferrer(
                                ResultActivity.newInstance(
                                    this@TestActivity, user, this@TestActivity.data,
                                    !viewrModeEnabled
                                )
                            )
                            finish()
                            return@setOnClickListener
                        }
                    }
                }
                showQuestion(true)
            }
        }

        // Отправка статистики показа экрана с результатом ответа
        sendStat("compatibility_test_seen_result_state")

        // Runs even when data is null, so the Next button reappears after setState hid it.
        binding.btnNext.visibility = View.VISIBLE
        binding.btnNext.isEnabled = true
    }

    /**
     * Each answer's click highlights it, records (question id, answer id), using 0 for a missing
     * id, and calls showQuestion. That call fetches the next question and goes through setState,
     * which replaces both listeners, so each shown question normally adds one pair.
     */
    private fun handleSelectionState(question: Question?) {
        binding.answer1.setOnClickListener {
            binding.answer1.setState(CompatibilityTestAnswer.State.SELECTED)
            binding.answer2.setState(CompatibilityTestAnswer.State.UNSELECTED)
            answers.add(Pair(question?.id ?: 0, binding.answer1.mAnswer?.id ?: 0))
            showQuestion()
        }

        binding.answer2.setOnClickListener {
            binding.answer2.setState(CompatibilityTestAnswer.State.SELECTED)
            binding.answer1.setState(CompatibilityTestAnswer.State.UNSELECTED)
            answers.add(Pair(question?.id ?: 0, binding.answer2.mAnswer?.id ?: 0))
            showQuestion()
        }

        // Отправка статистики показа экрана с ответами на вопросы
        sendStat("compatibility_test_seen_question_state")
    }

    /**
     * Replaces the whole content of parentConstraintLayout with the result layout, attached to it.
     * It fills that layout for the waiting case: both avatars, "?%", the test title and the
     * waiting text. The retry and another-test buttons are hidden, and this close icon only
     * finishes, without the cancel request sent by binding.ivClose.
     */
    private fun handleWaitingState(user: UserModel?, data: CompatibilityTestData?) {
        binding.parentConstraintLayout.removeAllViews()
        val resultBinding = ActivityCompatibilityTestResultBinding.inflate(
            layoutInflater, binding.parentConstraintLayout, true
        )

        Glide.with(this).load(user?.avatar?.medium)
            .into(resultBinding.avatar2)

        Glide.with(this).load(PhotoManager.getInstance().avatarUrl)
            .into(resultBinding.avatar1)

        resultBinding.tvResult.text = "?%"
        resultBinding.tvResultDescription.text =
            getString(
                R.string.ct_testname_compatibility, data?.currentTestTemplate?.title
            )
        resultBinding.tvWaiting.text = getString(R.string.ct_waiting_for_answer, user?.name)
        resultBinding.btnAnotherTest.visibility = View.GONE
        resultBinding.btnRetry.visibility = View.GONE
        resultBinding.ivClose.setOnClickListener {
            finish()
        }

        binding.groupWaiting.visibility = View.VISIBLE
        binding.btnNext.visibility = View.INVISIBLE

        // Also fills the other user's avatar inside the activity's own waiting group, made visible
        // above.
        Picasso.get().load(user?.avatar?.medium).into(binding.ivOther1)
        // Отправка статистики показа ожидания ответа другого пользователя
        sendStat("compatibility_test_seen_waiting_state")
        sendStat("screen_11_waiting")
    }

    /**
     * Moves to the next question, or to COMPLETE when the list is exhausted, after the ad checks.
     * The pre-test ad is tied to the test id in shared prefs, so it shows at most once per test
     * even across launches; the id is saved before the ad is shown. The per-answer check runs only
     * when nextQuestion is false, as in the first call and in answer clicks, but not for the
     * RESULT Next button.
     */
    private fun showQuestion(nextQuestion: Boolean = false) {
        // Local copy so the mutable property can be smart-cast and stays the same object for the
        // whole call.
        val test = test

        if (test != null) {

            // Проверяем показаны ли рекламные объявления перед началом теста, если нет, то показываем их
            if (!isItemExistsInArr("PREFS_CURRENT_TEST_START_ADS_SEEN_ARR", test.id.toString())) {
                val advertInfo = data?.advert_info
                if (advertInfo != null) {
                    if (advertInfo.before_test) {
                        addItemToArr("PREFS_CURRENT_TEST_START_ADS_SEEN_ARR", test.id.toString())
                        sendStat("compatibility_test_before_test_ads_prepare")
                        showAd()
                    }
                }
            }

            // Если необходимо показываем преролл
            if (!nextQuestion) {
                needShowAd()
            }

            question = getNextQuestion(test.questions)
            question?.let {
                loadQuestion(test, it)
            } ?: run {
                setState(State.COMPLETE)
            }

            // currentQuestionIndex is already the 1-based number of the question on screen. After
            // the last question it stays at the total, giving "5 of 5".
            binding.tvAnswerCounter.text =
                getString(
                    R.string.ct_x_of_y, currentQuestionIndex, test.questions.size
                )

            // Counts both users' answers from the loaded data, not from the local answers list.
            // With 7 questions, 7 of mine and 2 of theirs: 900 / 14 = 64 after integer division.
            binding.indicator.progress =
                (test.my_answers.size + test.other_answers.size) * 100 / (test.questions.size * 2)
        }
    }

    /**
     * Sets the question text and, when there are at least two answers, the first two on the
     * widgets; with fewer, the widgets keep their previous answers. The state comes from the
     * server's counts, which picks made here do not change. It stays SELECTION while my answers
     * are incomplete, all mine with none of theirs gives WAITING, and every other case, viewer
     * mode or not, gives RESULT.
     */
    private fun loadQuestion(test: CurrentTestData, question: Question) {
        binding.tvQuestion.text = question.question
        if (question.answers.size > 1) {
            binding.answer1.setAnswer(question.answers[0])
            binding.answer2.setAnswer(question.answers[1])
        }
        when {
            test.my_answers.size != test.questions.size -> setState(State.SELECTION)
            test.my_answers.size == test.questions.size && test.other_answers.isEmpty() -> setState(State.WAITING)
            viewrModeEnabled -> setState(State.RESULT)
            else -> setState(State.RESULT)
        }
    }

    /**
     * Resets both answers to unselected, swaps in no-op listeners, hides the waiting group and
     * Next button and restores the default tint before calling the handler. Each handler then only
     * sets what differs, and no listener from the previous state can still fire.
     */
    fun setState(state: State) {
        binding.answer1.setState(CompatibilityTestAnswer.State.UNSELECTED)
        binding.answer2.setState(CompatibilityTestAnswer.State.UNSELECTED)
        binding.answer1.setOnClickListener {}
        binding.answer2.setOnClickListener {}
        binding.groupWaiting.visibility = View.GONE
        binding.btnNext.isEnabled = false
        binding.btnNext.visibility = View.GONE
        binding.btnNext.setOnClickListener {}
        binding.root.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#6A00A8")))

        when (state) {
            State.SELECTION -> handleSelectionState(question)
            State.COMPLETE -> handleCompleteState(test)
            State.WAITING -> handleWaitingState(user, data)
            State.RESULT -> handleResultState(test)
        }
    }

    /**
     * The user extra is read first because getTestByRequest sends its id. A test id other than -1
     * starts a fetch; otherwise the serialized data is used and the first question is shown at
     * once. If neither yields data, no question is shown.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // получаем данные посылаемые при создании activity
        intent.getParcelableExtra<UserModel>("ModernChatFragment.PARAM_USER_MODEL")?.let {
            binding.answer1.setUser(it)
            binding.answer2.setUser(it)

            user = it

            binding.tvWaiting.text = getString(R.string.ct_waiting_for_answer, it.name)
        }

        viewrModeEnabled = intent.getBooleanExtra("PARAM_CURRENT_TEST_IN_VIEWER_MODE", false)

        val testId = intent.getIntExtra("PREFS_CURRENT_TEST_ID", -1)
        if (testId != -1) {
            getTestByRequest(user?.id, testId)
        } else {
            val data = intent.getSerializableExtra("PARAM_COMPATIBILITY_TEST_DATA_MODEL") as CompatibilityTestData?
            data?.let {
                this@TestActivity.data = it
                this@TestActivity.test = it.current_test
                showQuestion()
            }
        }

        // On each displayed avatar with a positive photo id, both answer widgets get the current
        // user's photo URL.
        unsubscribeOnDestroy(
            PhotoManager.getInstance().avatarObs(), { photoLoadEvent ->
                when (photoLoadEvent.status) {
                    PhotoManager.Status.DISPLAY -> {
                        if ((photoLoadEvent.photo?.id ?: 0L) > 0L) {
                            val url = photoLoadEvent.photo?.url
                            url?.let {
                                binding.answer1.setMy(it)
                                binding.answer2.setMy(it)
                            }
                        }
                    }

                    else -> {}
                }
            }, {
            })

        // Определяем обработчик нажатия отклонения текущего теста
        binding.ivClose.setOnClickListener {
            // Cancels the test on the server and finishes only on success; on failure the screen
            // stays open with an error toast. This runs in its own MainScope, not in scope.
            MainScope().launch {
                val parameters = OapiRequest.Parameters()
                parameters.put("test_id", test?.id)
                val response = OapiRequestSync("compatibilityTest.cancelTest", parameters)

                if (response.success) {
                    finish()
                } else {
                    Toast.makeText(this@TestActivity, R.string.error, Toast.LENGTH_LONG).show()
                }
            }
        }

        // Определяем обработчик нажатия возращения с текущего теста
        binding.ivBack.setOnClickListener {
            // Leaves without sending the cancel request.
            finish()
        }
    }

    /**
     * For non-VIP users, starts loading the COMPATIBILITY fullscreen ad on each resume unless it
     * is already loaded or loading, so showAd can later find it loaded.
     */
    override fun onResume() {
        super.onResume()

        if (!isVip()) {

            val advertPlace =
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.COMPATIBILITY)

            if (!advertPlace.isLoaded && !advertPlace.isLoading) {
                initAd()
            }
        }
    }

    private fun initAd() {
        routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.COMPATIBILITY).init(this)
    }

    /**
     * Shows an ad when the count of answers given so far is in advert_info.questions_numbers. With
     * [0, 3], one comes on the first showQuestion and another right after the third answer.
     */
    private fun needShowAd() {
        val questionsNumbers = data?.advert_info?.questions_numbers
        if (questionsNumbers != null) {
            if (questionsNumbers.contains(answers.size)) {
                Log.e("TestActivity", "Need to show advert")
                showAd()
            }
        }
    }

    /**
     * Logs an ad intent to Statistic and to the mediation event provider whenever an ad unit
     * exists, even if nothing is loaded. Only a loaded ad is shown, after a progress view and a
     * delay read from prefs (1000 ms by default). The delay runs in scope, so closing the screen
     * meanwhile skips the ad.
     */
    private fun showAd() {
        val fullscreenAd =
            routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.COMPATIBILITY)

        val adWrapper: AdsProviderUnit? = fullscreenAd.getCurrentAdUnit()

        if (adWrapper != null) {
            val logParams = HashMap<String, String>()
            val placementId = adWrapper.placementId
            val statisticPlacementId =
                AdvertSettingsProvider.getInstance()
                    .getPlacementIdByName(fullscreenAd.realPlaceId)
                    .toString()

            logParams["name"] = "perfect_intent"
            logParams["place_id"] = placementId
            logParams["stat_placement_id"] = statisticPlacementId
            logParams["place_status"] = fullscreenAd.placeStatus

            Statistic.getInstance().incrementEvent(logParams)

            MediationPNDProvider.getInstance()
                .getOrCreate(fullscreenAd.placeId)
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                .setRequestedPlacementId(
                    AdvertSettingsProvider.getInstance()
                        .getPlacementIdByName(fullscreenAd.realPlaceId)
                )
                .setAdGroup(adWrapper.group)
                .setPlacementId(adWrapper.placementId)
                .sendLogAdIntent()

            if (fullscreenAd.isLoaded) {
                val preloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)
                scope.launch {

                    showProgress(resources.getString(R.string.ad_preloader_text))

                    delay(preloaderDelay.toLong())
                    fullscreenAd.showAdvert()
                }
            }
        }
    }

    /**
     * Registration lasts from onStart to onStop, so socket messages that arrive while the screen
     * is stopped are not seen here.
     */
    override fun onStart() {
        super.onStart()
        WebSocketMeeting.getInstance().addListener(WEBSOCKET_KEY, this)
    }

    override fun onStop() {
        super.onStop()
        WebSocketMeeting.getInstance().removeListener(WEBSOCKET_KEY)
    }

    override fun onDestroy() {
        // Stops the pending fetch and any delayed ad before the base teardown runs.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Reacts only to messages with an object under "data" and type "compatibility_test". The
     * payload itself is not read; it only triggers a fresh fetch.
     */
    override fun onWebSocketMessage(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            jsonObject.let {
                if (it.has("data")) {
                    val data = it["data"]
                    if (data is JsonObject) {
                        if (it["type"].asString == "compatibility_test") {
                            onWebsocketCompatibilityTest()
                        }
                    }
                }
            }
        }
    }

    /**
     * Refetches the test data on an IO thread. A current test id different from the one held
     * finishes the screen. A match replaces data and test, sends a stat chosen by whether the
     * current user started the test, and opens ResultActivity in non-viewer mode before finishing.
     * A failed request or a parse error hides the loader and shows a toast.
     */
    private fun onWebsocketCompatibilityTest() {
        CoroutineScope(Dispatchers.IO).launch {
            val params = OapiRequest.Parameters()
            params.put("user_id", user?.id)
            val response = OapiRequestSync("compatibilityTest.GetData", params)

            if (response.success) {
                try {
                    val gson = Gson()
                    val data = gson.fromJson(
                        response.body as JsonObject, CompatibilityTestData::class.java
                    )

                    if (data.current_test?.id != this@TestActivity.data?.current_test?.id) {
                        finish()
                        return@launch
                    }

                    this@TestActivity.data = data
                    this@TestActivity.test = data.current_test

                    withContext(Dispatchers.Main) {
                        binding.loader.setVisibility(View.GONE)

                        sendStat(
                            if (this@TestActivity.data?.current_test?.user_initiator
                                == CurrentUserManager.getInstance().get()?.id
                            ) "screen_11_waiting"
                            else "screen_11_finish_test_first"
                        )

                        this@TestActivity.startActivityWithReferrer(
                            ResultActivity.newInstance(
                                this@TestActivity,
                                user,
                                this@TestActivity.data,
                                false
                            )
                        )

                        finish()
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        binding.loader.setVisibility(View.GONE)
                        Toast.makeText(
                            this@TestActivity,
                            R.string.error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.loader.setVisibility(View.GONE)
                    Toast.makeText(
                        this@TestActivity,
                        R.string.error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * True only when a current user exists and is flagged VIP; a null user counts as non-VIP.
     */
    private fun isVip(): Boolean {
        return CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get()?.isVip == true
    }

    /**
     * Copies the stored set, removes the item and writes the set back. Any exception is swallowed
     * and nothing is written, and removing an absent item writes the same set.
     */
    private fun removeItemFromArr(arrId: String, item: String) {
        var tempArrSet: MutableSet<String> = hashSetOf(item)
        try {
            tempArrSet = HashSet(SharedPrefs.getInstance().getStringSet(arrId, emptySet())!!)
            tempArrSet.remove(item)
            SharedPrefs.getInstance().edit().putStringSet(arrId, tempArrSet).apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds one stat event from the name, the template id when known, the current question's
     * 1-based position and its id. The loop stops at the first question equal to the current one.
     * With 5 questions and the third on screen it gives 3; with no current question it runs
     * through and gives 6.
     */
    private fun sendStat(stat_name: String) {
        val statParams = HashMap<String, String>()

        statParams["name"] = stat_name

        data?.currentTestTemplate?.id?.let { statParams["template_id"] = it.toString() }

        var index = 1
        data?.current_test?.questions?.let { questions ->
            for (question in questions) {
                if (question == this@TestActivity.question) {
                    break
                }
                index++
            }
            statParams["question_num"] = index.toString()
        }

        question?.id?.let { statParams["question_id"] = it.toString() }

        Statistic.getInstance().incrementEvent(statParams)
    }

    companion object {
        /**
         * Adds the user, the test data and viewer mode, but no test id, so onCreate uses the
         * serialized data instead of fetching.
         */
        fun newInstance(
            context: Context?, model: UserModel?, data: CompatibilityTestData?,
            viewerMode: Boolean = false,
        ): Intent {
            val intent = Intent(context, TestActivity::class.java)
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", model)
            intent.putExtra("PARAM_COMPATIBILITY_TEST_DATA_MODEL", data)
            intent.putExtra("PARAM_CURRENT_TEST_IN_VIEWER_MODE", viewerMode)
            return intent
        }

        /**
         * The stored set is copied before the item is added, so it is not changed before the
         * write. Adding an item that is already there writes the same set back.
         */
        fun addItemToArr(arrId: String, item: String) {
            var tempArrSet: MutableSet<String> = hashSetOf(item)
            try {
                tempArrSet = HashSet(SharedPrefs.getInstance().getStringSet(arrId, emptySet())!!)
                tempArrSet.add(item)
            } catch (e: Exception) {
                // Если не удалось получить массив воспринимаем его как новый
            }
            SharedPrefs.getInstance().edit().putStringSet(arrId, tempArrSet).apply()
        }

        /**
         * A missing key yields the empty default, so the result is false.
         */
        fun isItemExistsInArr(arrId: String, item: String): Boolean {
            val arr: Set<String>? = SharedPrefs.getInstance().getStringSet(arrId, emptySet())
            return arr?.contains(item) ?: false
        }
    }


}
