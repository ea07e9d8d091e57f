/*
 * Singleton Dagger component over ToucanModule that exposes a BirdKeeper; its builder needs the
 * Moshi instance and the Application before build, and builder() returns the generated
 * implementation.
 */
package com.zenmero.www.zenmero.toucan

import android.app.Application
import com.squareup.moshi.Moshi
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ToucanModule::class])
interface ToucanComponent {
	fun birdkeeper(): BirdKeeper

	@Component.Builder
	interface Builder {
		@BindsInstance
		fun moshi(moshi: Moshi): Builder
		@BindsInstance
		fun application(app: Application): Builder
		fun build(): ToucanComponent
	}

	companion object {
		fun builder(): Builder = DaggerToucanComponent.builder()
	}
}
