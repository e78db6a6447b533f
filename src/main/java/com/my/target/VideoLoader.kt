/*
 * Loads a video in a task handed to TaskRunner: it returns early with a log if isVideoLoading
 * reports true, looks up a cached copy through the application context, and passes the uri and the
 * cached path to startLoading. One shared instance is created lazily.
 */
package com.my.target

import android.content.Context

class VideoLoader : VideoLoaderBase() {

    private fun loadVideo(
        uri: String,
        videoLoadListener: VideoLoaderBase.VideoLoadListener,
        context: Context
    ) {
        if (isVideoLoading(uri, videoLoadListener)) {
            Logger.log("VideoLoader: can't load. Video already loading")
            return
        }
        val cachedVideo =
            VideoCacheManager.getInstance().getCachedVideo(
                uri,
                null,
                context.applicationContext
            )
        // A null result is allowed here and reaches startLoading as a null path.
        val videoPath = cachedVideo.result as String?
        startLoading(uri, videoPath)
    }

    fun loadVideoAsync(
        uri: String,
        videoLoadListener: VideoLoaderBase.VideoLoadListener,
        context: Context
    ) {
        TaskRunner.execute(Runnable { loadVideo(uri, videoLoadListener, context) })
    }

    companion object {
        @JvmField
        @Volatile
        var instance: VideoLoader? = null

        // Double-checked singleton, locked on the shared content loader class
        @JvmStatic
        fun getInstance(): VideoLoader = instance ?: synchronized(ContentLoader::class.java) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            instance ?: VideoLoader().also { instance = it }
        }
    }
}
