/*
 * Wire protobuf message holding one required string, the ETag, at field tag 1, plus any unknown
 * fields read from stored bytes. The nested builder constructs it and rejects a missing tag, while
 * the adapter converts between the message and its wire form. ProtoCache uses ADAPTER to store and
 * restore ETags.
 */
package ru.belnorex.modules.network.etag.store;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class EtagProto extends Message<EtagProto, EtagProto.EtagProtoBuilder> {
  /**
   * Single shared adapter instance, also handed to the Message base by every constructor call.
   */
  public static final ProtoAdapter<EtagProto> ADAPTER = new EtagProtoAdapter();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String etag;

  public EtagProto(String etag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.etag = etag;
  }

  @Override
  public EtagProtoBuilder newBuilder() {
    EtagProtoBuilder builder = new EtagProtoBuilder();
    builder.etag = etag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EtagProto)) return false;
    EtagProto o = (EtagProto) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(etag, o.etag);
  }

  @Override public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (etag != null ? etag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    if (etag != null) builder.append(", etag=").append(etag);
    // Replacing the first two characters swaps the leading ", " for the prefix: etag "abc" gives
    // "EtagProto{etag=abc}", and a null etag gives "EtagProto{}".
    return builder.replace(0, 2, "EtagProto{").append('}').toString();
  }

  public static final class EtagProtoBuilder extends Message.Builder<EtagProto, EtagProtoBuilder> {
    public String etag;

    public EtagProtoBuilder() {
    }

    public EtagProtoBuilder setEtag(String etag) {
      this.etag = etag;
      return this;
    }

    /**
     * Build the {@link EtagProto}.
     *
     * @throws IllegalStateException if any required fields are missing.
     */
    @Override
    public EtagProto build() {
      // A decoded message that lacks tag 1 also ends here, so decode fails the same way.
      if (etag == null) {
        throw Internal.missingRequiredFields(etag, "etag");
      }
      return new EtagProto(etag, buildUnknownFields());
    }
  }

  private static final class EtagProtoAdapter extends ProtoAdapter<EtagProto> {
    EtagProtoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, EtagProto.class);
    }

    @Override
    public int encodedSize(EtagProto value) {
      // The size is the tagged length-delimited string plus the raw unknown-field bytes, matching
      // exactly what encode writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.etag)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EtagProto value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.etag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EtagProto decode(ProtoReader reader) throws IOException {
      EtagProtoBuilder builder = new EtagProtoBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; unrecognized tags are decoded with their own
      // wire encoding and kept as unknown fields, so re-encoding keeps them.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setEtag(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public EtagProto redact(EtagProto value) {
      EtagProtoBuilder builder = value.newBuilder();
      // Redaction keeps the etag and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
