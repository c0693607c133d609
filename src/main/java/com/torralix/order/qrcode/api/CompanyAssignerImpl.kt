/*
 * Assigns a company by posting the QR code to QRCodeService and turning the Retrofit outcome into
 * ResourceCallback calls. Only a successful response with a body reaches onSuccess. Every other
 * outcome ends in onError, carrying the transport throwable, the first error string from the error
 * body, or null.
 */
package com.torralix.order.qrcode.api

import com.torralix.order.qrcode.api.model.AssignCompanyRequest
import com.torralix.order.qrcode.api.model.AssignCompanyResponse
import com.zomato.commons.network.ResourceCallback
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyAssignerImpl(qrCodeService: QRCodeService) : CompanyAssigner {

    private val service: QRCodeService = qrCodeService

    override fun assignCompany(userId: String?, qrCode: String?, callback: ResourceCallback<in AssignCompanyResponse>) {
        service.assignCompany(userId, AssignCompanyRequest(qrCode)).enqueue(AssignCallback(callback))
    }

    private class AssignCallback constructor(private val callback: ResourceCallback<in AssignCompanyResponse>) : Callback<AssignCompanyResponse> {

        override fun onFailure(call: Call<AssignCompanyResponse>, throwable: Throwable?) {
            callback.onError(throwable)
        }

        override fun onResponse(call: Call<AssignCompanyResponse>, response: Response<AssignCompanyResponse>) {
            val body = response.body()
            // A success status with an empty body is treated as a failure, so onSuccess never
            // receives null.
            if (response.isSuccessful && body != null) {
                callback.onSuccess(body)
            } else {
                // Uses the first entry of the "errors" array in the error body as the failure message
                try {
                    val jsonObject = response.errorBody()
                    val errorsArray = JSONObject(jsonObject?.string()).getJSONArray("errors")
                    // A first entry that is not a string gives a Throwable with a null message.
                    val error = errorsArray.get(0) as? String
                    onFailure(call, Throwable(error))
                } catch (exception: Exception) {
                    // Any parse problem reports onError with null: a missing or non-JSON body, no
                    // errors array, or an empty one.
                    onFailure(call, null)
                }

            }
        }

    }

}
