/*
 * Drives a payment or bank verification progress screen. It exposes the verification details for
 * display, a per-second countdown, and a status of 0 success, 1 failure or 2 pending. When
 * shouldPoll is set, construction starts a countdown on the main looper that sets failure when it
 * reaches zero. Fetching begins with refresh(); each pending reply schedules a one-shot Timer for
 * the next fetch, and any other code ends the cycle and publishes that code.
 */
package com.zomato.library.payments.verification.polling

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Looper
import com.zomato.commons.api.ApiCallback
import com.zomato.library.payments.polling.PollStatus
import retrofit2.Call
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the view model for displaying the payment/verification progress UI
 *
 * Supports either or both kinds of polling (count down to a timeout / APIs to fetch status)
 */

class PaymentStatusPoller(paymentStatusFetcher: PaymentStatusFetcher, initModel: VerificationDetails)
    : VerificationDisplay, PaymentStatusSource {

    companion object {
        /**
         * Shared by every instance: stopPolling on any poller makes the next scheduled task of any
         * poller cancel its timer instead of fetching.
         */
        private var polling: Boolean = false
    }

    private val fetcher: PaymentStatusFetcher = paymentStatusFetcher
    private val verificationData: VerificationDetails = initModel
    private var pollDelaySeconds: Long = 5

    /**
     * With the post-increment check in handleFailure, failures counted 0, 1 and 2 retry, and the
     * fourth consecutive failure publishes status 1.
     */
    private val maxFailures: Int = 3
    // 0: success, 1: failure, 2: pending
    private val statusLiveData = MutableLiveData<Int>()
    /**
     * Starts true when not polling, so startCountdown returns at once; otherwise only stop() sets
     * it.
     */
    private var stopped = !verificationData.shouldPoll

    private var message: String = ""
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var attempt: Int = 0
    private var failureCount = 0
    private var handler: Handler? = null

    /**
     * Getters with a hard cast throw ClassCastException unless verificationData is a
     * BankVerificationIM, while the safe-cast ones fall back to an empty string.
     */
    override fun getAccountNumber(): String {
        return (verificationData as BankVerificationIM).accountNumber
    }

    override fun getAccountName(): String {
        return (verificationData as? BankVerificationIM)?.accountName ?: ""
    }

    override fun getBankCode(): String {
        return (verificationData as BankVerificationIM).bankCode
    }

    override fun getHint(): String {
        return (verificationData as? BankVerificationIM)?.hint ?: ""
    }

    override fun getIfscCode(): String {
        return (verificationData as BankVerificationIM).ifscCode
    }

    override fun getBankLogoUrl(): String {
        return (verificationData as BankVerificationIM).bankLogoUrl
    }

    override fun getAccountType(): String {
        return (verificationData as BankVerificationIM).accountType
    }

    override fun getFooterText(): String {
        return (verificationData as? BankVerificationIM)?.footerText ?: ""
    }

    override val status: LiveData<Int>
        get() = statusLiveData

    private val countdownLiveData = MutableLiveData<Int>()

    override val elapsedLiveData: LiveData<Int>
        get() = countdownLiveData

    override fun getTimeoutSeconds(): Int {
        return initialTimeout
    }

    override fun getRemainingSeconds(): Int {
        // With a timeout of 150 and a countdown value of 40, this returns 40.
        return countdownLiveData.value ?: initialTimeout
    }

    /**
     * Only status 0 gives success; pending 2 and failure 1 both give a false result carrying the
     * last message.
     */
    override fun getResult(): VerificationResult? {
        if (statusLiveData.value == 0)
            return VerificationResult(true, message, verificationData.trackId, verificationData.landingPage)
        else {
            return VerificationResult(false, message, verificationData.trackId, verificationData.landingPage)
        }
    }

    override fun getPlaceholder(): String {
        return "XXX"
    }

    /**
     * Falls back to 150 when the safe cast yields null. It is declared above init, so it is
     * already set when init reads it.
     */
    private val initialTimeout = ((verificationData as? BankVerificationIM)?.timeoutSeconds ?: 150)

    init {
        statusLiveData.value = 2
        if (verificationData.shouldPoll) {
            handler = Handler(Looper.getMainLooper())
            startCountdown(initialTimeout)
        }
    }

    fun stop() {
        stopped = true
    }

    /**
     * Fetching is never started by init; this call makes the first request.
     */
    override fun refresh() {
        fetchStatus()
    }

    fun stopPolling() {
        PaymentStatusPoller.polling = false
    }

    private fun startCountdown(seconds: Int) {
        if (stopped)
            return

        // Reposts itself every 1000 ms, so 150 emits 150, 149, down to 0, about 150 seconds in
        // total.
        countdownLiveData.value = seconds

        if (seconds > 0) {
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    startCountdown(seconds - 1)
                }
            }, 1000L)
        } else {
            statusLiveData.value = 1
        }
    }

    private fun startTimer() {
        // Setting the flag and cancelling any earlier timer first keeps at most one fetch
        // scheduled per instance.
        PaymentStatusPoller.polling = true
        stopTimer()
        val task = object : TimerTask() {
            override fun run() {
                if (PaymentStatusPoller.polling) {
                    fetchStatus()
                } else {
                    stopTimer()
                }
            }
        }
        timerTask = task
        timer = Timer()
        // Runs once, e.g. a delay of 5 fires one fetch after 5000 ms; the next run is scheduled
        // only by a later pending reply or a failure retry.
        timer?.schedule(task, pollDelaySeconds * 1000)
    }

    private fun stopTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timer?.purge()
    }

    private fun fetchStatus() {
        fetcher.fetchStatus(verificationData.trackId, attempt, object : ApiCallback<PollStatus.PollStatusEnvelope>() {
            override fun handleResponse(call: Call<PollStatus.PollStatusEnvelope>?, r: Response<PollStatus.PollStatusEnvelope>?) {
                // A missing body or inner response goes through the failure path and counts toward
                // maxFailures.
                val pollStatus = r?.body()?.response
                if (pollStatus == null) {
                    handleFailure(call, Throwable("Invalid API response"))
                    return
                }
                applyResult(pollStatus)
            }

            override fun handleFailure(call: Call<PollStatus.PollStatusEnvelope>?, e: Throwable?) {
                if (failureCount++ >= maxFailures) {
                    stopTimer()
                    statusLiveData.setValue(1)
                } else {
                    startTimer()
                }
            }
        })
    }

    private fun applyResult(pollStatus: PollStatus) {
        // The server's retry count is sent back as the next attempt, and its poll interval
        // replaces the delay, e.g. 3 gives 3000 ms.
        attempt = pollStatus.retryCount
        pollDelaySeconds = pollStatus.pollInterval.toLong()
        // Resetting here makes maxFailures count only consecutive failures.
        failureCount = 0
        message = pollStatus.getMessage()
        if (pollStatus.getStatusCode() == 2)
            startTimer()
        else {
            stopTimer()
            statusLiveData.value = pollStatus.getStatusCode()
        }
    }
}
