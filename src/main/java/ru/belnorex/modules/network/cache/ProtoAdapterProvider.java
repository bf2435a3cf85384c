/*
 * Supplies the Wire adapter used to encode and decode message type T.
 */
package ru.belnorex.modules.network.cache;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

public interface ProtoAdapterProvider<T extends Message> {
  public ProtoAdapter<T> getAdapter();
}
