/*
 * OkHttp interceptor that handles conditional requests for calls carrying the queryMode header. It
 * removes that header and, when the mode is 1, adds If-None-Match with the stored ETag for the
 * URL. After a successful response that has an ETag header, it records that tag for the URL.
 */
package ru.belnorex.modules.network.etag;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.belnorex.modules.network.etag.store.EtagStore;
import ru.belnorex.modules.network.etag.store.EtagStoreImpl;

public class EtagInterceptor implements Interceptor {
  // Marker request header; it is stripped before the request goes out.
  private static final String HEADER = "queryMode";

  private static final int QUERY_MODE_ETAG = 1;

  private static final String IF_NONE_MATCH = "If-None-Match";

  private static final String ETAG = "ETag";

  private final EtagStore etagStore;

  public EtagInterceptor(EtagStoreImpl etagStore) {
    this.etagStore = etagStore;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    HttpUrl url = request.url();

    String header = request.header(HEADER);
    if (header != null) {
      Headers.Builder headerBuilder = request.headers().newBuilder();
      headerBuilder.removeAll(HEADER);
      // A non-numeric queryMode value makes parseInt throw NumberFormatException out of intercept;
      // with no stored tag the If-None-Match value is the empty string.
      if (Integer.parseInt(header) == QUERY_MODE_ETAG) {
        headerBuilder.add(IF_NONE_MATCH, etagStore.getEtag(url.toString()));
      }

      Response response = chain.proceed(request.newBuilder().headers(headerBuilder.build()).build());

      String etagHeader = response.header(ETAG);
      // isSuccessful covers only 2xx codes, so a 304 reply leaves the stored tag as it is.
      if (response.isSuccessful() && etagHeader != null) {
        etagStore.putEtag(url.toString(), etagHeader);
      }

      return response;
    }

    return chain.proceed(request);
  }
}
