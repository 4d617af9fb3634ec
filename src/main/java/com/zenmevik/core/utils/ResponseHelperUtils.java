/*
 * Builds error replies as a BaseRequestContainerModel whose data is null and whose Meta holds the
 * message, the numeric code and an optional request type. The overloads differ only in whether
 * they take an ErrorResponses value or a raw message and code, and in whether they set the request
 * type.
 */
package com.zenmevik.core.utils;

import com.zenmevik.core.enums.ErrorResponses;
import com.zenmevik.core.models.BaseRequestContainerModel;

public class ResponseHelperUtils {
    private synchronized static BaseRequestContainerModel generateExceptionResponse(String message, int code, Integer requestType) {
        BaseRequestContainerModel response = new BaseRequestContainerModel<>();
        response.data = null;
        response.meta = new BaseRequestContainerModel.Meta();
        response.meta.error = message;
        response.meta.errorCode = code;
        response.meta.requestType = requestType;
        return response;
    }

    public synchronized static String generateErrorResponse(String error, int code) {
        // The plain shared Gson leaves out null fields, so data and an unset requestType do not
        // appear in the text; a newline is appended after the JSON.
        return JSONUtils.convertToJsonString(generateExceptionResponse(error, code, null)) + "\n";
    }

    public synchronized static BaseRequestContainerModel generateErrorResponseObj(ErrorResponses error){
        return generateExceptionResponse(error.getMessage(), error.getCode(), null);
    }

    public synchronized static BaseRequestContainerModel generateErrorResponseObj(String error, int code){
        return generateExceptionResponse(error, code, null);
    }

    public synchronized static BaseRequestContainerModel generateErrorResponseObj(ErrorResponses error, int requestType){
        return generateExceptionResponse(error.getMessage(), error.getCode(), requestType);
    }

    public synchronized static BaseRequestContainerModel generateErrorResponseObj(String error, int code, int requestType){
        return generateExceptionResponse(error, code, requestType);
    }
}
