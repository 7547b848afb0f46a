/*
 * Plays a video whose title and address come from intent extras, with a title bar that holds a
 * mute toggle, a seek bar, a loading indicator and tap-to-pause. initView reads the extras, trims
 * the address, starts playback and starts the polling runnable, which keeps the seek bar in step
 * with playback. The prepared callback sets the seek bar range and stores the MediaPlayer that the
 * mute toggle needs. The info and touch listeners show or hide the loading bar and pause overlay
 * and restart polling. onDestroy removes the pending runnable.
 */
package com.taotao.risunjan.module_me.me.view

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.extend.toast
import kotlinx.android.synthetic.main.activity_video.*
import kotlinx.android.synthetic.main.item_mute.*

class VideoActivity : BaseActivity() {

    // Set only in the prepared callback, so mute clicks do nothing before the video is prepared.
    private var mediaPlayer: MediaPlayer? = null
    private var url = ""
    private var title = ""
    private val handler = Handler()
    // True means sound is on; each mute click flips it and picks the matching volume and icon.
    private var flag: Boolean = true
    // Updates the seek bar every 500 ms on the main thread and reposts itself even while paused,
    // so it keeps running until onDestroy removes it. Secondary progress is the buffered share of
    // max: with max 60000 ms and bufferPercentage 25 it becomes 15000. Multiplying as Long keeps
    // max times the percentage from overflowing Int on long videos.
    private val runnable = object : Runnable {
        override fun run() {
            if (video_view.isPlaying) {
                val currentPosition = video_view.currentPosition
                seekBar.progress = currentPosition
                seekBar.secondaryProgress = (seekBar.max.toLong() * video_view.bufferPercentage / 100).toInt()
            }
            handler.postDelayed(this, 500)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_video
    }


    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the self-reposting runnable would keep touching the views after the screen
        // is gone.
        handler.removeCallbacks(runnable)
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_video).init()
        // Both values arrive as extras under the keys VIDEO_TITLE and VIDEO_URL.
        title = intent.getStringExtra("VIDEO_TITLE")
        url = intent.getStringExtra("VIDEO_URL")
        title_video.setCenterTitle(title)
        title_video.setNavigationIcon(R.drawable.fragment_my_back)
        val view = LayoutInflater.from(this).inflate(R.layout.item_mute, null)
        title_video.addRightView(view)
        // Drop whatever follows the ".mp4" extension; keep the whole address if there is none
        val mp4Index = url.indexOf(".mp4")
        video_view.setVideoURI(Uri.parse(if (mp4Index >= 0) url.substring(0, mp4Index + 4) else url))
        video_view.requestFocus()
        video_view.start()
        handler.postDelayed(runnable, 0)
        // The prepared listener sets max again from the player's real duration in milliseconds.
        seekBar.max = video_view.duration
    }

    override fun initListener() {
        // The same stop_video overlay marks both the end of playback and a paused state.
        video_view.setOnCompletionListener { stop_video.visibility = View.VISIBLE }
        video_view.setOnPreparedListener { mp ->
            iv_mute.visibility = View.VISIBLE
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            seekBar.max = mp.duration
            mediaPlayer = mp
        }

        // Volume 0F mutes both channels and 1F restores full volume.
        iv_mute.setOnClickListener {
            if (mediaPlayer != null){
                if (flag){
                    mediaPlayer?.setVolume(0F, 0F)
                    iv_mute.setBackgroundResource(R.drawable.mute)
                    flag = false
                }else{
                    mediaPlayer?.setVolume(1F, 1F)
                    iv_mute.setBackgroundResource(R.drawable.mute_not)
                    flag = true
                }
            }
        }


        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)

        title_video.setNavigationOnClickListener {
            finish()
        }



        // Buffering start shows the loading bar and a toast. Any other info event hides the bar if
        // playback is running and shows it otherwise. Every path refreshes the seek bar and posts
        // the runnable again after 100 ms.
        video_view.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loading_bar.visibility = View.VISIBLE
                    seekBar.secondaryProgress = (seekBar.max.toLong() * video_view.bufferPercentage / 100).toInt()
                    toast("视频加载中...")
                    handler.postDelayed(runnable, 100)
                } else {
                    if (video_view.isPlaying) {
                        loading_bar.visibility = View.GONE
                        seekBar.secondaryProgress = (seekBar.max.toLong() * video_view.bufferPercentage / 100).toInt()
                        val currentPosition = video_view.currentPosition
                        seekBar.progress = currentPosition
                        handler.postDelayed(runnable, 100)
                    } else {
                        loading_bar.visibility = View.VISIBLE
                        toast("视频加载中...")
                        seekBar.secondaryProgress = (seekBar.max.toLong() * video_view.bufferPercentage / 100).toInt()
                        val currentPosition = video_view.currentPosition
                        seekBar.progress = currentPosition
                        handler.postDelayed(runnable, 100)
                    }
                }
                return false
            }
        })

        // A touch pauses and shows the overlay, or resumes, restarts polling and refreshes the
        // range and buffer. It returns false so the touch is not consumed.
        video_view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {


                if (video_view.isPlaying) {
                    video_view.pause()
                    stop_video.visibility = View.VISIBLE
                } else {
                    video_view.start()
                    handler.postDelayed(runnable, 0)
                    seekBar.max = video_view.duration
                    seekBar.secondaryProgress = (seekBar.max.toLong() * video_view.bufferPercentage / 100).toInt()
                    stop_video.visibility = View.GONE
                }

                return false
            }

        })


    }


    //SeekBar.OnSeekBarChangeListener
    private val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        // The seek happens only when the thumb is released and only while playing. Progress is
        // already in milliseconds because max was taken from the duration.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val currentPosition = seekBar.progress
            if (video_view.isPlaying) {
                video_view.seekTo(currentPosition)
            }
        }
    }


}
