/*
 * Maps a request's URL and HTTP verb to a CacheEndpoint by comparing URL segments with each
 * endpoint's templates, primary first and then extras, in declaration order. It returns the first
 * match, or null when none fits.
 */
package ru.belnorex.modules.network.cache2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class EndpointMatcher {

    public CacheEndpoint findEndpoint(HttpUrl url, String method) {
        List<String> paths = extractSegments(url);
        for (CacheEndpoint endpoint : CacheEndpoint.values()) {
            if (matchesMethod(method, paths, endpoint.getPrimaryMethod())) {
                return endpoint;
            }
            for (CacheEndpoint.ApiMethod extraMethod : endpoint.getExtraMethods()) {
                if (matchesMethod(method, paths, extraMethod)) {
                    return endpoint;
                }
            }
        }
        return null;
    }

    private boolean matchesMethod(String method, List<String> paths, CacheEndpoint.ApiMethod endpoint) {
        if (!method.equals(endpoint.getMethod())) {
            return false;
        }
        // This is a prefix check: the template may not be longer than the request, and trailing
        // request segments such as query parameters are ignored.
        String[] endpointSplit = endpoint.getUrl().split("[/?&]");
        if (endpointSplit.length > paths.size()) {
            return false;
        }
        for (int i = 0; i < endpointSplit.length; i++) {
            String segment = endpointSplit[i];
            // A {name} placeholder accepts any segment without "=". For
            // api/v2.0/persons?categoryId=5 the segments are api, v2.0, persons, categoryId=5, so
            // PERSON fails on the parameter and CATEGORY_CHANNELS matches.
            if (isPathParam(segment)) {
                String path = paths.get(i);
                if (!isPlainSegment(path)) {
                    return false;
                }
            } else if (!segment.equals(paths.get(i))) {
                return false;
            }
        }
        return true;
    }

    private List<String> extractSegments(HttpUrl url) {
        String[] pathSegments = url.toString().split("[/?&]");
        List<String> segments = new ArrayList<>();
        for (int i = 0; i < pathSegments.length; i++) {
            String seg = pathSegments[i];
            // the first parts are the scheme and the host
            if (i >= 3 && !TextUtils.isEmpty(seg)) {
                segments.add(seg);
            }
        }
        return segments;
    }

    private boolean isPathParam(String segment) {
        return segment.startsWith("{");
    }

    private boolean isPlainSegment(String segment) {
        return !segment.contains("=");
    }
}
