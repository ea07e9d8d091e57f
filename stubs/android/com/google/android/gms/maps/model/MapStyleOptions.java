// Stand-in for Google Maps' MapStyleOptions (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; holds the JSON style text, read from a raw resource if asked.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class MapStyleOptions {
  private final String json;

  public MapStyleOptions(String json) {
    if (json == null) {
      throw new NullPointerException("json must not be null");
    }
    this.json = json;
  }

  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId)
      throws Resources.NotFoundException {
    InputStream in = context.getResources().openRawResource(resourceId);
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1) {
        bytes.write(buffer, 0, read);
      }
      return new MapStyleOptions(new String(bytes.toByteArray(), Charset.forName("UTF-8")));
    } catch (IOException e) {
      Resources.NotFoundException notFound =
          new Resources.NotFoundException("Failed to read resource " + resourceId);
      notFound.initCause(e);
      throw notFound;
    } finally {
      try {
        in.close();
      } catch (IOException ignored) {
        // nothing more to read
      }
    }
  }

  /** Not in the real API: the style's JSON text. */
  public String getJson() {
    return json;
  }
}
