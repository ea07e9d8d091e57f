package com.zenmero.www.zenmero.store.user;

abstract class DaggerUserStoreComponent$1 {
}
