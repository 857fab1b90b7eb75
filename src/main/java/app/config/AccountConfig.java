/*
 * Loads account credentials from a JSON raw resource into a static array that every caller shares,
 * and returns two of them through guarded getters. init must run first. It picks one of two raw
 * resources, reads the whole resource with readStream, parses it as JSON and fills all four slots
 * before it sets initialized. Until that flag is set, getSecretKey and getSignatureKey throw
 * IllegalArgumentException. A slot that is null comes back as an empty string.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class AccountConfig {
   // client id, client secret, signature key, secret key
   public static final String[] config = new String[4];
   /**
    * Set only after parsing has succeeded and all four slots are written, so a parse error leaves
    * the getters throwing.
    */
   public static boolean initialized;
   public static final AccountConfig INSTANCE = new AccountConfig();
   public static boolean loaded;

   /**
    * Copies the stream into memory in 1 KB chunks until read returns -1, then decodes the bytes
    * with the platform default charset through toString. An IOException during reading returns ""
    * and not the partial text. The finally block closes both streams on every path and ignores
    * failures on close. A null stream ends in a NullPointerException instead.
    */
   public final String readStream(InputStream stream) {
      ByteArrayOutputStream output = null;
      try {
         byte[] buffer = new byte[1024];
         output = new ByteArrayOutputStream();
         while (true) {
            if (stream == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            int read = stream.read(buffer);
            if (read == -1) {
               output.flush();
               String result = output.toString();
               Intrinsics.areEqual((Object) result, "baos.toString()");
               return result;
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         return "";
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException ignored) {
            }
         }

         if (output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
         }
      }
   }

   public final String getSecretKey() {
      if (!initialized) {
         throw new IllegalArgumentException("the context have not init".toString());
      } else {
         String key = config[3];
         return key == null ? "" : key;
      }
   }

   public final String getSignatureKey() {
      if (!initialized) {
         throw new IllegalArgumentException("the context have not init".toString());
      } else {
         String key = config[2];
         return key == null ? "" : key;
      }
   }

   /**
    * useStateConfig chooses which raw resource name is looked up. The whole body is skipped while
    * loaded is true. getIdentifier returns 0 for a missing name, and openRawResource then throws
    * Resources.NotFoundException, which is rethrown as IllegalArgumentException. optString returns
    * "" for an absent key, so valid JSON that lacks a key still initializes, with an empty value
    * in that slot.
    */
   public final void init(Context context, boolean useStateConfig) {
      if (context == null) {
         throw new IllegalArgumentException("the context have not init".toString());
      } else if (!loaded) {
         try {
            int identifier;
            if (useStateConfig) {
               identifier = context.getResources().getIdentifier("qb_account_state_config", "raw", context.getPackageName());
            } else {
               identifier = context.getResources().getIdentifier("qb_account_config", "raw", context.getPackageName());
            }

            InputStream stream = context.getResources().openRawResource(identifier);
            Intrinsics.checkExpressionValueIsNotNull(stream, "context.resources.openRawResource(identifier)");
            JSONObject json = new JSONObject(this.readStream(stream));
            config[0] = json.optString("qb_account_client_id");
            config[1] = json.optString("qb_account_client_secret");
            config[2] = json.optString("qb_account_signature_key");
            config[3] = json.optString("qb_account_secret_key");
            initialized = true;
         } catch (Resources.NotFoundException e) {
            throw new IllegalArgumentException("Need to add config.json in res/raw");
         } catch (JSONException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(e.getMessage());
            builder.append(" check your res/raw/config.json ");
            throw new IllegalArgumentException(builder.toString());
         }
      }
   }
}
