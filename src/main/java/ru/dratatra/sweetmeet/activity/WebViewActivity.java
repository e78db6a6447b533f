/*
 * Hosts a WebView that runs the web login and registration flow, and hands control back to native
 * screens once an access token arrives. At startup the activity reads the URL extra and any
 * deep-link data from the launching intent. From these it may store a token and jump straight to
 * the welcome screen, or it picks the start page and sets session and locale cookies. Each
 * navigation is intercepted, and its query or fragment parameters are parsed to handle errors,
 * tokens, external redirects and bridge URLs. Page scripts reach the activity through a registered
 * JavaScript interface or through webviewbridge: URLs; photo, date and alert answers go back
 * through webviewBridge.result with a stored callback id.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.popup.DatePickerFragment;
import ru.dratatra.sweetmeet.fragment.popup.ImageUploadDialogFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.widget.LollipopFixedWebView;

/**
 * Receives files chosen in the image dialog and dates set in the picker, and both of these answer
 * pending bridge requests from the page.
 */
public class WebViewActivity extends BaseActivity implements
        OnFileSelectedListener,
        DatePickerFragment.DatePickerListener {

    /**
     * Intent extra holding a URL to open instead of the default login page; deep-link parameters
     * can still replace it.
     */
    public static final String EXTRA_OAUTH_URL = "OAUTH_URL";
    /**
     * Boolean intent extra; when true, all WebView cookies are removed before the first load.
     */
    public static final String EXTRA_CLEAR_COOKIE = "CLEAR_COOKIE";

    @BindView(R.id.webView_login)
    LollipopFixedWebView webView;

    @BindView(R.id.webViewProgress)
    ProgressBar mProgressBar;

    /**
     * Start page; the URL handler also uses it as the Referer for agreement and forgot-password
     * pages and checks it for error=access_denied.
     */
    private String webViewUrl;
    /**
     * Set on each finished page load and never reset; decides whether a selected file goes to the
     * page at once or waits in mSelectedFileOnLoad.
     */
    private boolean loaded = false;
    private CookieManager cookieManager;
    /**
     * mSelectedFileOnLoad holds a file chosen before any page finished loading and survives
     * recreation through saved state; mFileToUpload is the last file sent to the page and is
     * uploaded natively once a token arrives.
     */
    private File mSelectedFileOnLoad, mFileToUpload;
    /**
     * Time of the last accepted datepicker request; repeats within 750 ms are ignored.
     */
    private long mDatepickerTime = 0;
    /**
     * Callback id of the latest photo or date request; both share it, so a newer request
     * overwrites the older one's id.
     */
    private int webViewBridgeCallbackId;

    /**
     * Time of the last accepted photoUpload bridge call; calls within 200 ms of it are dropped.
     */
    private long lastUpload = 0;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_webview;
    }

    // overide back pressed with webview back
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Back walks the WebView history first; with no history left it opens the auth landing
        // screen and closes this one.
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(
                        true
                ) {
                    @Override
                    public void handleOnBackPressed() {
                        if (webView.canGoBack()) webView.goBack();
                        else {
                            Intent intent = new Intent(SweetMeet.getAppContext(), SimpleAuthVideoMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
        );

        if (Utils.isLollipopAndHigher()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_primary_dark));
        }

        // Restores a pending file path saved in onSaveInstanceState, so the upload can still be
        // replayed after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("mSelectedFileOnLoad"))
            mSelectedFileOnLoad = new File(savedInstanceState.getString("mSelectedFileOnLoad"));

        // Must run before any cookie work below, because it assigns cookieManager.
        setupWebView();

        webViewUrl = getIntent().getStringExtra(EXTRA_OAUTH_URL);
        // Clearing happens before the deep-link branch, which may then set a fresh session cookie.
        if (getIntent().getBooleanExtra(EXTRA_CLEAR_COOKIE, false)) clearCookies();

        // Deep-link data, when present, adjusts or replaces the URL taken from the extra.
        Uri uri = getIntent().getData();
        if (uri != null) {

            // Removes the autologin flag so a returning deep link does not start automatic login
            // again.
            if (webViewUrl != null)
                webViewUrl = webViewUrl.replace("&tryAutologin=1", "");

            String query;

            // Parameters may arrive in the fragment after # or in the query string; the fragment
            // wins when both exist.
            if (uri.getFragment() != null) {
                query = uri.getFragment();
            } else {
            	query = uri.getQuery();
            }

            if (query != null) {
                // Unescapes HTML entities, for example &amp; becomes &, so the & separators below
                // can be found.
                query = Html.fromHtml(query).toString();

                // момент захвата ссылки после подтверждения соц. сети
                if (query.contains("&url=")) {
                    int needOffset = "&url=".length();
                    int startPos = query.indexOf("&url=") + needOffset;
                    String returnUrl = "https://" + SweetMeet.getDomain() + query.substring(startPos);
                    if (isAppUrl(returnUrl))
                        webViewUrl = returnUrl;
                }

                HashMap<String, String> params = getParamsFromUrl(query);

                // A token in the link means login already happened: it is stored and the welcome
                // screen starts in a new task with the back stack cleared, without loading any
                // page.
                if (params.containsKey("access_token")) {
                    OapiSession.getInstance().setToken(params.get("access_token"));

                    // Мы авторизированы. Открываем WelcomeActivity
                    Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);

                    if (params.containsKey("eRf")) {
                        intent.putExtra("extra_from_email", params.get("eRf"));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    return;
                } 
                else if (params.containsKey("emailConfirm")) {

                    Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
                    intent.putExtra("extra_email_confirmed", true);

                    if (params.containsKey("eRf")) {
                        intent.putExtra("extra_from_email", params.get("eRf"));
                        OapiSession.getInstance().eRf = params.get("eRf");
                    }

                    startActivity(intent);
                    finish();
                    return;
                }
                else if (query.length() > 12 && query.substring(0, 12).equals("openAuthUrl=") && isAppUrl(query.substring(12))) { // Необходимо авторизовать пользователя
                    webViewUrl = query.substring(12);
                    webViewUrl += "&skip_forwarding=1&sce=1";
                    if (params.get("sessionId") != null && params.get("sessionName") != null) {
                        clearCookies();
                        cookieManager.setCookie("https://" + SweetMeet.getDomain(), params.get("sessionName") + "=" + params.get("sessionId") + "; path=/; domain=" + SweetMeet.getDomain());
                    }
                }
                // Not chained to the branch above: a query starting with "changePasswordUrl=" (18
                // characters) replaces the URL when the remainder passes isAppUrl.
                if (query.length() > 18 && query.substring(0, 18).equals("changePasswordUrl=") && isAppUrl(query.substring(18))) { // Изменение пароля в лендинге
                    webViewUrl = query.substring(18);
                }
            } else {
                // A deep link with neither query nor fragment starts at the plain token login
                // page, without the autologin flag.
                webViewUrl = OapiRequest.getOauthUrl() + "/login/?client_id=" + SweetMeet.getAppId() + "&response_type=token" + SweetMeet.versionParams() + AuthMainActivity.deviceParams();
            }
        }

        // A locale cookie in language-COUNTRY form, e.g. ru-RU, is set on every start, after any
        // cookie clearing above.
        Locale locale = BaseUtils.getLocale();
        String languageLocale = String.format("%s-%s", locale.getLanguage(), locale.getCountry());
        cookieManager.setCookie("https://" + SweetMeet.getDomain(), "locale=" + languageLocale + "; path=/; domain=" + SweetMeet.getDomain());

        webView.setWebViewClient(new WebViewClient() {

            // Handles every navigation and always returns true, so the WebView never loads a URL
            // by itself; the cases that continue are reloaded explicitly with loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                HashMap<String, String> params = getParamsFromUrl(url);

                // Bridge URLs go to the bridge and load nothing; this check comes first so their
                // data is never read as page parameters.
                if (url.startsWith("webviewbridge:")) {
                    handleNoInterfaceBridge(url);
                    return true;
                }

                // Any errorCode parameter ends the flow; which toast appears depends on
                // webViewUrl, not on the URL being opened.
                if (params.containsKey("errorCode")) {
                    if (webViewUrl.contains("error=access_denied"))
                        Toast.makeText(WebViewActivity.this, R.string.login_external_denied, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(WebViewActivity.this, R.string.login_external_failed, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(SweetMeet.getAppContext(), SimpleAuthVideoMainActivity.class);
                    startActivity(intent);
                    finish();
                    return true;
                }

                // On a token, it is stored first, then a photo already sent to the page is
                // uploaded natively, and regless credentials are saved or cleared before the
                // welcome screen opens.
                if (params.containsKey("access_token")) {
                    OapiSession.getInstance().setToken(params.get("access_token"));

                    checkPhotoUpload();
                    checkReglessParams(params);

                    // Мы авторизированы. Открываем WelcomeActivity
                    Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                    return true;
                }

                // URLs carrying the #externalRedirect fragment open unchanged in the system
                // browser.
                if (url.contains("#externalRedirect")) {
                    startExternalBrowser(url);
                    return true;
                }

                // The externalRedirect value is URL-decoded and given a redirect_uri with the app
                // scheme, fs plus the app id, so the browser can return through a deep link; if
                // decoding fails, the original URL loads normally.
                if (params.containsKey("externalRedirect")) {
                    try {
                        url = URLDecoder.decode(params.get("externalRedirect"), "UTF-8") + "&redirect_uri=fs" + SweetMeet.getAppId() + "://";
                        startExternalBrowser(url);
                        return true;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // An openAuthUrl parameter replaces the URL with its decoded value plus the same
                // suffix as in onCreate; on decode failure the original URL is loaded.
                if (params.containsKey("openAuthUrl")) {
                    try {
                        url = URLDecoder.decode(params.get("openAuthUrl"), "UTF-8");
                        url += "&skip_forwarding=1&sce=1";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, String> headers = new HashMap<>();

                // Agreement and forgot-password pages receive the start URL as their Referer
                // header.
                if (url.contains("agreement") || url.contains("forgot")) {
                    headers.put("Referer", webViewUrl);
                }

                view.loadUrl(url, headers);

                return true;
            }

            // Runs after every page load, not only the first.
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewActivity.this.loaded = true;
                // Routes the page's hash changes to onHashChange, so a #backToLanding=1 hash
                // returns to the native landing screen.
                runJsInWebView("window.onhashchange = function(){webviewBridgeCaller.onHashChange(location.hash);};");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    CookieSyncManager.getInstance().sync();

                // A title containing the domain, such as a bare URL, is replaced by the
                // registration string.
                if (getToolbar() != null && view.getTitle() != null)
                    getToolbar().setTitle(view.getTitle().contains(SweetMeet.getDomain()) ? getResources().getString(R.string.registration) : view.getTitle());

                // A file chosen before loading is replayed by clicking the page's upload link,
                // which leads to a photoUpload bridge call that consumes mSelectedFileOnLoad.
                if (mSelectedFileOnLoad != null)
                    runJsInWebView("$('#upload-link').click()");
            }
        });

        // With no extra and no deep-link override, the default login page with tryAutologin=1 is
        // used.
        if (webViewUrl == null) // Load ordinary url
            webViewUrl = OapiRequest.getOauthUrl() + "/login/?client_id="
                    + SweetMeet.getAppId() + "&response_type=token&tryAutologin=1" + SweetMeet.versionParams() + AuthMainActivity.deviceParams();

        // After recreation the WebView restores its saved history instead of reloading webViewUrl.
        if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else
            webView.loadUrl(webViewUrl);
    }

    private boolean isAppUrl(String url) {
        if (url == null) return false;
        Uri parsed = Uri.parse(url);
        String scheme = parsed.getScheme();
        String host = parsed.getHost();
        if (scheme == null || host == null
                || !(scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http")))
            return false;
        host = host.toLowerCase(Locale.ROOT);
        String domain = SweetMeet.getDomain().toLowerCase(Locale.ROOT);
        if (host.equals(domain) || host.endsWith("." + domain)) return true;
        String oauthHost = Uri.parse(OapiRequest.getOauthUrl()).getHost();
        return oauthHost != null && host.equalsIgnoreCase(oauthHost);
    }

    /**
     * Parses webviewbridge:method:callbackId:data, where the split limit of 4 keeps any colons
     * inside data; "webviewbridge:stat:5:%7B%7D" gives method stat, id 5 and data "{}", while
     * other shapes are ignored.
     */
    private void handleNoInterfaceBridge(String url) {
        String[] params = url.split(":", 4);
        if (params.length != 4) return;

        String method = params[1];
        int callbackId = Integer.parseInt(params[2]);
        String data = "";
        try {
            data = URLDecoder.decode(params[3], "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A fresh bridge instance behaves like the registered one, because all the state it
        // touches lives in the activity.
        new WebViewBridge().call(method, callbackId, data);
    }

    /**
     * From Lollipop on, removal runs asynchronously with no callback; older versions remove at
     * once and then sync to storage.
     */
    public void clearCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.removeAllCookies(null);
        else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Must run before webViewUrl is loaded; it turns on JavaScript, cookies including third-party
     * ones, the bridge, wide viewport and progress reporting.
     */
    @SuppressWarnings("deprecation")
    private void setupWebView() {

        // Before Lollipop, cookie persistence needs a CookieSyncManager created and syncing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieSyncManager.getInstance().sync();
        }

        webView.getSettings().setJavaScriptEnabled(true);

        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (Utils.isLollipopAndHigher()) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        webView.getSettings().setSupportZoom(false);
        // Page scripts reach call() and onHashChange() through the name webviewBridgeCaller.
        webView.addJavascriptInterface(new WebViewBridge(), "webviewBridgeCaller");

        // fix webview width
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Adds an app identifier to the default user agent of every request.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " Sweetmeet/1.20.158.1420");

        webView.setBackgroundColor(getResources().getColor(R.color.common_bg));

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                mProgressBar.setProgress(progress);
                // The bar stays visible while loading and hides at 100.
                mProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Checks that some app can handle the URL first, since starting an unresolvable intent throws
     * ActivityNotFoundException.
     */
    private void startExternalBrowser(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.couldnt_start_browser, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Bridge methods arrive on a WebView background thread, so the script is posted to the UI
     * thread; the weak reference lets a late run skip a view that is already gone.
     */
    private void runJsInWebView(final String jsCode) {
        final WeakReference<LollipopFixedWebView> weakWebView = new WeakReference<>(webView);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = weakWebView.get();
                if (webView != null) {
                    webView.loadUrl("javascript:" + jsCode);
                }
            }
        });
    }

    /**
     * Regless credentials are kept only when both are present; otherwise the stored ones are
     * deleted and a metric event is sent.
     */
    private void checkReglessParams(HashMap<String, String> params) {

        if (params.containsKey("rl_user_id") && params.containsKey("rl_password")) {
            SharedPrefs.getInstance().saveRlData(params.get("rl_user_id"), params.get("rl_password"));
        } else {
            MetricaManager.getInstance().send("TOKEN", "clean_rl_data");
            SharedPrefs.getInstance().deleteRlData();
        }
    }

    /**
     * Uploads the last photo given to the page as a one-item list.
     */
    private void checkPhotoUpload() {
        if (mFileToUpload != null)
            MultiSelectionUploadHelper.getInstance().startUpload(Collections.singletonList(Uri.fromFile(mFileToUpload)), true);
    }

    /**
     * Reads pairs after the first # if there is one, otherwise after the first ?; values are not
     * URL-decoded, a later duplicate key wins, and pairs without exactly one =, like "a=b=c", are
     * dropped.
     */
    private HashMap<String, String> getParamsFromUrl(String url) {
        HashMap<String, String> params = new HashMap<>();

        if (url.contains("#")) { // landing return
            String hash = url.substring(url.indexOf("#") + 1);
            for (String param : hash.split("&")) {
                if (param.contains("=")) {
                    String[] keys = param.split("=");
                    if (keys.length == 2)
                        params.put(keys[0], keys[1]);
                }
            }
        } else {
            // Turns "x?b=1?eRf=2" into "x?b=1&eRf=2", so eRf parses as its own pair instead of
            // being lost inside "1?eRf".
            url = url.replace("?eRf=", "&eRf=");
            // With no ? at all, indexOf gives -1 and the whole string is split.
            url = url.substring(url.indexOf("?") + 1);
            for (String param : url.split("&")) {
                if (param.contains("=")) {
                    String[] keys = param.split("=");
                    if (keys.length == 2)
                        params.put(keys[0], keys[1]);
                }
            }
        }

        return params;
    }

    /**
     * Left empty; multi-file progress is not used here.
     */
    @Override
    public void onMultiSelectionUploadCallback(File croppedFile, int curFileNum, boolean ifFinally) {

    }

    /**
     * Before the first page load the file is only remembered; after it, the file goes to the page
     * at once.
     */
    @Override
    public void onFileSelected(File croppedFile) {
        if (loaded)
            setFileToUpload(croppedFile);
        else
            this.mSelectedFileOnLoad = croppedFile;
    }

    /**
     * Answers the pending callback with the image as base64 JPEG; any failure, such as an
     * undecodable file, answers {error:true} instead.
     */
    private void setFileToUpload(File file) {
        try {
            mFileToUpload = file;
            byte[] image = getByteArrayfromBitmap(mFileToUpload);
            String base64image = Base64.encodeToString(image, Base64.NO_WRAP);
            runJsInWebView("webviewBridge.result(" + webViewBridgeCallbackId + ", "
                    + "{error:false, imageData:'"
                    + base64image
                    + "'});");
        } catch (Exception e) {
            e.printStackTrace();
            runJsInWebView("webviewBridge.result(" + webViewBridgeCallbackId + ", {error:true});");
        }
    }

    /**
     * Re-encodes any decodable image as JPEG at quality 90 in memory; a file BitmapFactory cannot
     * decode yields null, and the resulting exception is caught in setFileToUpload.
     */
    public byte[] getByteArrayfromBitmap(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before Lollipop, cookie syncing runs only while the activity is in the foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            CookieSyncManager.getInstance().startSync();
    }

    @Override
    protected void onPause() {
        // Syncing stops before the superclass pause, matching its start in onResume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            CookieSyncManager.getInstance().stopSync();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves WebView history and the pending file path for the restore steps in onCreate.
        webView.saveState(outState);
        if (mSelectedFileOnLoad != null)
            outState.putString("mSelectedFileOnLoad", mSelectedFileOnLoad.getAbsolutePath());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {

        // Records the page close before the activity stops.
        Statistic.getInstance().pageCloseStat();
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // The client is detached before destroy so late callbacks do not reach the finishing
        // activity.
        if (webView != null) {
            webView.removeAllViews();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                webView.freeMemory();
            }
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        cookieManager = null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
            CookieSyncManager.getInstance().resetSync();
        }

        super.onDestroy();
    }

    /**
     * The month is used exactly as received; a year of 1990, month 5 and day 3 give "1990-05-03",
     * and "%4d" pads short years with spaces, not zeros.
     */
    @Override
    public void onDateSet(int year, int month, int day) {
        runJsInWebView("webviewBridge.result(" + webViewBridgeCallbackId + ", '"
        		+ String.format("%4d-%02d-%02d",year,month,day)
        		+ "');");
    }

    /**
     * Exposed to page JavaScript; its methods run on a WebView background thread, not the UI
     * thread.
     */
    private class WebViewBridge {
        @JavascriptInterface
        public void call(
                final String method,
                final int callbackId,
                final String inputRaw
        ) {
            // Input that is invalid or not a JSON object becomes an empty object, so each case
            // falls back to its defaults.
            JsonParser parser = new JsonParser();
            JsonObject input;
            try {
                input = (JsonObject) parser.parse(inputRaw);
            } catch (Exception e) {
                input = new JsonObject();
            }

            switch (method) {
                case "photoUpload":

                    // Drops a second call within 200 ms, e.g. a single tap reported twice.
                    if (System.currentTimeMillis() - lastUpload < 200) return;
                    lastUpload = System.currentTimeMillis();

                    webViewBridgeCallbackId = callbackId;

                    // A file parked before load answers at once and is cleared, so the next
                    // request opens the dialog.
                    if (mSelectedFileOnLoad != null) {
                        setFileToUpload(mSelectedFileOnLoad);
                        mSelectedFileOnLoad = null;
                    } else {
                        ImageUploadDialogFragment dialog = ImageUploadDialogFragment.newInstance(ImageUploadDialogFragment.Mode.UPLOAD);
                        dialog.setOnFileSelectedListener(WebViewActivity.this);
                        dialog.setRotateBitmap(true);
                        dialog.show(getSupportFragmentManager(), ImageUploadDialogFragment.TAG);
                    }
                    break;
                case "datepicker":
                    // Opens at most one picker per 750 ms; calls inside that window get no answer.
                    if (System.currentTimeMillis() - mDatepickerTime > 750) {
                        mDatepickerTime = System.currentTimeMillis();
                        webViewBridgeCallbackId = callbackId;
                        DatePickerFragment picker = DatePickerFragment.newInstance();
                        picker.setListener(WebViewActivity.this);
                        picker.show(getSupportFragmentManager(), "date");
                    }
                    break;
                case "alert":
                    // Missing fields default to an empty title and message and the system OK
                    // label.
                    String title = "";
                    String message = "";
                    String buttonLabel = getString(android.R.string.ok);
                    if (input.has("title")) {
                        title = input.get("title").getAsString();
                    }
                    if (input.has("message")) {
                        message = input.get("message").getAsString();
                    }
                    if (input.has("button")) {
                        buttonLabel = input.get("button").getAsString();
                    }
                    final String alertTitle = title;
                    final String alertMessage = message;
                    final String alertButton = buttonLabel;
                    // The dialog is built on the UI thread; closing it answers this call's own
                    // callbackId, not the shared field.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.getBuilder(WebViewActivity.this)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle(alertTitle)
                                    .setMessage(alertMessage)
                                    .setNegativeButton(alertButton, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            runJsInWebView("webviewBridge.result(" + callbackId
                                                    + ", {error:false});");
                                        }
                                    }).show();
                        }
                    });
                    break;
                // Passes the field name to statistics; methods other than the four cases are
                // ignored.
                case "stat":
                    if (input.has("field")) {
                        String field = input.get("field").getAsString();
                        Statistic.getInstance().webStat(field);
                    }
                    break;
            }
        }

        /**
         * Called by the hashchange hook set in onPageFinished; only the exact hash
         * #backToLanding=1 acts, clearing cookies before returning to the landing screen.
         */
        @JavascriptInterface
        public void onHashChange(String hash) {
            if (hash.equals("#backToLanding=1")) {
                clearCookies();
                Intent intent = new Intent(SweetMeet.getAppContext(), SimpleAuthVideoMainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
