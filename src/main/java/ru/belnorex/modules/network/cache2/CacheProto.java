/*
 * Wire protobuf message holding one cached HTTP response as two required strings: the body text
 * and its media type. Instances come from CacheProtoBuilder, whose build() refuses a missing
 * field. CacheProtoAdapter writes them as fields 1 and 2 and reads them back. Any other tags are
 * kept as unknown fields so they survive a round trip. CacheEntryAdapter returns ADAPTER so its
 * ProtoCache base can read and write the stored entries.
 */
package ru.belnorex.modules.network.cache2;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CacheProto extends Message<CacheProto, CacheProto.CacheProtoBuilder> {

  /**
   * The single adapter for this type; each instance hands it to Message through the constructor.
   */
  public static final ProtoAdapter<CacheProto> ADAPTER = new CacheProtoAdapter();

  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REQUIRED
  )
  public final String responseBody;

  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REQUIRED
  )
  public final String mediaType;

  /**
   * Stores the strings as given without null checks; the builder is where the required fields are
   * enforced.
   */
  public CacheProto(String responseBody, String mediaType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.responseBody = responseBody;
    this.mediaType = mediaType;
  }

  @Override
  public CacheProtoBuilder newBuilder() {
    CacheProtoBuilder builder = new CacheProtoBuilder();
    builder.responseBody = responseBody;
    builder.mediaType = mediaType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CacheProto)) return false;
    CacheProto o = (CacheProto) other;
    // Equality also covers unknown fields, so two entries with the same body and media type but
    // different extra tags are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(responseBody, o.responseBody)
        && Internal.equals(mediaType, o.mediaType);
  }

  @Override
  public int hashCode() {
    // The hash is memoized in Message's hashCode field, where 0 means not yet computed, so a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (responseBody != null ? responseBody.hashCode() : 0);
      result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (responseBody != null) builder.append(", responseBody=").append(responseBody);
    if (mediaType != null) builder.append(", mediaType=").append(mediaType);
    // Each present field adds a leading ", ", and replacing the first two characters swaps that
    // separator for the prefix. For example, body x and type t give
    // SimpleCacheProto{responseBody=x, mediaType=t}.
    return builder.replace(0, 2, "SimpleCacheProto{").append('}').toString();
  }

  private static final class CacheProtoAdapter extends ProtoAdapter<CacheProto> {
    CacheProtoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CacheProto.class);
    }

    @Override
    public int encodedSize(CacheProto value) {
      // Each string costs a tag byte, a varint length and its UTF-8 bytes, e.g. body "ok" is
      // 1+1+2=4 bytes. Unknown fields add their raw byte length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.responseBody)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.mediaType)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CacheProto value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.responseBody);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mediaType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CacheProto decode(ProtoReader reader) throws IOException {
      CacheProtoBuilder builder = new CacheProtoBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. A repeated tag 1 or 2 overwrites the earlier
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setResponseBody(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setMediaType(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognized tag is decoded with the raw adapter for its wire encoding and kept, so
          // encode writes it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A stored record missing either field makes build() throw instead of returning a partial
      // entry.
      return builder.build();
    }

    @Override
    public CacheProto redact(CacheProto value) {
      // Redaction only drops unknown fields; both strings are kept.
      CacheProtoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

    public static final class CacheProtoBuilder extends Message.Builder<CacheProto, CacheProtoBuilder> {
        public String responseBody;

        public String mediaType;

        public CacheProtoBuilder setResponseBody(String responseBody) {
            this.responseBody = responseBody;
            return this;
        }

        public CacheProtoBuilder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        public CacheProto build() {
            // Both fields are required: a null in either throws the exception returned by
            // Internal.missingRequiredFields, which names the missing fields.
            if (responseBody == null
                    || mediaType == null) {
                throw Internal.missingRequiredFields(responseBody, "responseBody",
                        mediaType, "mediaType");
            }
            return new CacheProto(responseBody, mediaType, buildUnknownFields());
        }
    }
}
