/*
 * Defines the app-wide Dagger graph from ApplicationModule and DataModule. It hands out a builder
 * for the activity-level component and injects fields into the application object and into three
 * background workers.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.data.DataModule;
import com.zenmero.www.zenmero.data.LogoutWorker;
import com.zenmero.www.zenmero.data.RefreshSessionWorker;
import com.zenmero.www.zenmero.data.SyncUserProfileWorker;
import com.zenmero.www.zenmero.ui.ActivityComponent;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(modules = {ApplicationModule.class, DataModule.class})
public interface ApplicationComponent {

  ActivityComponent.Builder activityComponent();
  void inject(ZenmeRoApplication app);
  void inject(@NotNull LogoutWorker worker);
  void inject(@NotNull RefreshSessionWorker worker);
  void inject(@NotNull SyncUserProfileWorker worker);
}
