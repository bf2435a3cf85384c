/*
 * Error block of an API response, mapped by Gson from "Message", a list of lines, and "Code".
 */
package ru.belnorex.modules.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ApiError {

    @SerializedName("Message")
    private List<String> message;
    @SerializedName("Code")
    private int code;

}
