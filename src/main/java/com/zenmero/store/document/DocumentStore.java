package com.zenmero.store.document;

public interface DocumentStore {
}
