/*
 * Exposes local documents as a channel of lists, and can clear them.
 */
package com.zenmero.store.document;

import java.util.List;

import kotlinx.coroutines.channels.ReceiveChannel;

public interface DocumentStore {
  ReceiveChannel<List<LocalDocument>> getDocuments();

  void clearDocuments();
}
