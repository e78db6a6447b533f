/*
 * Lets the user pick a Spotify song for their profile, or clear it. Each text change in the search
 * view calls submitQuery, which cancels the pending search job, waits, queries "spotify.search.v1"
 * and fills the adapter through setItems. Tapping a result or the no-song area calls submitSong,
 * which sets or removes the song on the server and closes the screen on success. Both paths share
 * the progress view and show the same error toast on failure.
 */
package ru.dratatra.sweetmeet.activity.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.adapter.userprofile.SpotifyAdapter
import ru.dratatra.sweetmeet.models.userprofile.pojo.SpotifySong
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestSync

class SpotifySearchActivity : BaseActivity() {

    val data = ArrayList<SpotifySong>()
    /**
     * Built lazily on first use in onCreate; its click callback hands the chosen song id to
     * submitSong.
     */
    private val adapter by lazy {
        SpotifyAdapter {
            submitSong(it)
        }
    }

    /**
     * Holds the latest pending search so the next keystroke can cancel it.
     */
    private var submitJob: Job? = null

    fun setItems(items: ArrayList<SpotifySong>) {
        adapter.setItems(items)
        // The "nothing found" label shows only for an empty list, e.g. a search returning zero
        // items.
        findViewById<View>(R.id.tvNothingFound).visibility = if (items.size == 0) View.VISIBLE else View.GONE
    }

    private fun submitQuery(query: String?) {
        // добавляем дебаунсинг на стороне клиента, чтоб не бить сервер лишний раз
        submitJob?.cancel()
        // Header reads "popular" for a null or empty query, including the first search from
        // onCreate, and "results" otherwise.
        findViewById<TextView>(R.id.tvPopular).text = getString(if (query.isNullOrEmpty()) {
            R.string.text_spotify_popular_on_spotify
        } else {
            R.string.text_spotify_results
        })
        submitJob = lifecycleScope.launch {
            // A cancel during this wait drops the request, so only text left unchanged for 500 ms
            // is searched.
            delay(500)
            val params = OapiRequest.Parameters()
            params.put("name", query)

            val progress = findViewById<View>(R.id.progress)
            progress.visibility = View.VISIBLE
            val response = OapiRequestSync("spotify.search.v1", params)
            progress.visibility = View.GONE
            if (response.success) {
                try {
                    val responseJson = response.body as JsonObject
                    // The "items" field is turned back into text and parsed as a list of
                    // SpotifySong; a non-object body or unparsable items throw and end in the
                    // error toast.
                    val items = Gson().fromJson<ArrayList<SpotifySong>>(responseJson["items"].toString(), object : TypeToken<ArrayList<SpotifySong>>() {}.type)
                    setItems(items)
                }
                catch (e: Exception) {
                    Toast.makeText(this@SpotifySearchActivity, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                }
            }
            else {
                Toast.makeText(this@SpotifySearchActivity, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_spotify_search
    }

    private fun submitSong(song: String?) {
        lifecycleScope.launch {
            val progress = findViewById<View>(R.id.progress)
            progress.visibility = View.VISIBLE
            val params = OapiRequest.Parameters()
            // no song id means the vibe song is removed
            val response = if (song == null) {
                OapiRequestSync("spotify.removeVibeSong.v1", params)
            }
            else {
                params.put("id", song)
                OapiRequestSync("spotify.setVibeSong.v1", params)
            }
            progress.visibility = View.GONE
            if (response.success) {
                try {
                    // Closes the screen only after the server accepted the change, so a failed
                    // call leaves the user here to retry.
                    finish()
                }
                catch (e: Exception) {
                    Toast.makeText(this@SpotifySearchActivity, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                }
            }
            else {
                Toast.makeText(this@SpotifySearchActivity, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.progress).visibility = View.GONE
        setTitle(getString(R.string.text_spotify_choose_vibe_song))
        findViewById<View>(R.id.noSongBg).setOnClickListener {
            submitSong(null)
        }
        findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Nothing to do on submit, since every text change already searches.
            override fun onQueryTextSubmit(query: String?) = true
            override fun onQueryTextChange(query: String?): Boolean {
                submitQuery(query)
                return true
            }
        })
        val rv: RecyclerView = findViewById(R.id.rv)
        rv.adapter = adapter
        // Fills the list with popular songs before the user types.
        submitQuery("")
    }
}
