/*
 * Base type of API responses; a non-null "Error" block means the request failed.
 */
package ru.belnorex.modules.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BaseResponse {

    @SerializedName("Error")
    private ApiError error;

}
