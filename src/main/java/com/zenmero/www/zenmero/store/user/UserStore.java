package com.zenmero.www.zenmero.store.user;

public interface UserStore {
}
