/*
 * OkHttp interceptor that serves or records responses for the endpoints in CacheEndpoint, but only
 * when the request carries a queryMode header. EndpointMatcher picks the endpoint, CacheRegistry
 * supplies its adapter, and extractPath gives the entry key. Mode 3 answers only from storage. Any
 * other mode goes to the network and stores a successful body before returning it. Requests
 * without the header pass straight through, as do unmatched requests outside mode 3.
 */
package ru.belnorex.modules.network.cache2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.belnorex.modules.network.error.CacheEmptyException;

public class CacheInterceptor implements Interceptor {

    private EndpointMatcher matcher;
    private CacheRegistry registry;

    public CacheInterceptor(CacheRegistry registry, EndpointMatcher matcher) {
        this.registry = registry;
        this.matcher = matcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String queryMode = request.header("queryMode");
        boolean canUseCache = queryMode != null;
        if (canUseCache) {
            CacheEndpoint endpoint = matcher.findEndpoint(url, request.method());
            boolean isMatched = endpoint != null;
            // query mode 3 answers from the cache only
            boolean isSimpleCacheUsed = Integer.parseInt(queryMode) == 3;
            if (isMatched) {
                CacheEntryAdapter adapter = registry.getAdapter(endpoint);
                String key = extractPath(url);
                if (isSimpleCacheUsed) {
                    CacheProto cache = adapter.get(key);
                    if (cache == null) {
                        throw new CacheEmptyException();
                    } else {
                        return buildCachedResponse(cache, request);
                    }
                } else {
                    Response response = chain.proceed(request);
                    if (response.isSuccessful() && response.body() != null) {
                        MediaType mediaType = response.body().contentType();
                        // string() reads the one-shot body to the end, so the response is rebuilt
                        // below from the same text. Otherwise the caller would receive an already
                        // consumed body.
                        String body = response.body().string();
                        CacheProto cache = new CacheProto.CacheProtoBuilder()
                                .setMediaType(mediaType != null ? mediaType.toString() : "")
                                .setResponseBody(body)
                                .build();
                        adapter.put(key, cache);
                        response = response.newBuilder()
                                .body(ResponseBody.create(mediaType, body))
                                .build();
                    }
                    return response;
                }
            } else if (isSimpleCacheUsed) {
                // Mode 3 on a URL with no cache endpoint fails here instead of reaching the
                // network.
                throw new IllegalStateException(String.format("Simple cache not supported for url: %s", url.toString()));
            }
        }
        return chain.proceed(request);
    }

    /**
     * Builds a 200 HTTP/1.1 response tied to the original request. An empty stored media type
     * parses to null, giving a body with no content type.
     */
    private Response buildCachedResponse(CacheProto cache, Request request) {
        return new Response.Builder()
                .code(200)
                .body(ResponseBody.create(MediaType.parse(cache.mediaType),
                        cache.responseBody))
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .message("cache response")
                .build();
    }

    // the part of the url after the API version segment
    private String extractPath(HttpUrl url) {
        String s = url.toString();
        return s.substring(s.indexOf("/", s.indexOf("/v")) + 1);
    }
}
