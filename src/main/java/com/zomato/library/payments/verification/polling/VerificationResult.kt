package com.zomato.library.payments.verification.polling

import java.io.Serializable

/**
 * Normalised data about verification output
 */
class VerificationResult(private val success: Boolean, private val message: String, private val trackId: String, private val landingPage: String) : Serializable
