// Stand-in for Firebase Remote Config's component registrar (firebase-config, which no registry here
// serves); makes FirebaseApp.get(RemoteConfigComponent.class) work. FirebaseApp only finds it when the
// manifest's ComponentDiscoveryService names it in a meta-data entry
// "com.google.firebase.components:com.google.firebase.remoteconfig.RemoteConfigRegistrar" with the
// value "com.google.firebase.components.ComponentRegistrar".
package com.google.firebase.remoteconfig;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {
  public RemoteConfigRegistrar() {}

  @Override
  public List<Component<?>> getComponents() {
    Component<RemoteConfigComponent> component =
        Component.builder(RemoteConfigComponent.class)
            .name("fire-rc-standin")
            .factory(
                new ComponentFactory<RemoteConfigComponent>() {
                  @Override
                  public RemoteConfigComponent create(ComponentContainer container) {
                    return new RemoteConfigComponent();
                  }
                })
            .build();
    return Collections.<Component<?>>singletonList(component);
  }
}
