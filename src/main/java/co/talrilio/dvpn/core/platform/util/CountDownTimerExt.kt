package co.talrilio.dvpn.core.platform.util

import android.os.CountDownTimer

/**
 * A countdown that can be paused and resumed: [start] goes on from where [pause] stopped it, and
 * [restart] cancels it and starts again from the beginning.
 */
abstract class CountDownTimerExt(private val millisInFuture: Long, private val countDownInterval: Long) {

    private var millisLeft = millisInFuture
    private var timer: CountDownTimer? = null
    private var finished = false

    abstract fun onTimerTick(millisUntilFinished: Long)

    abstract fun onTimerFinish()

    fun start() {
        if (finished || timer != null) return
        timer = object : CountDownTimer(millisLeft, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                millisLeft = millisUntilFinished
                onTimerTick(millisUntilFinished)
            }

            override fun onFinish() {
                finished = true
                timer = null
                onTimerFinish()
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    fun restart() {
        pause()
        millisLeft = millisInFuture
        finished = false
        start()
    }
}
