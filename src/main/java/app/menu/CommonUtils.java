/*
 * Null-tolerant comparison of Comparable values, plus release of an Apache HttpCore entity's
 * content stream when the entity is streaming.
 */
package app.menu;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class CommonUtils {
   public static final CommonUtils INSTANCE = new CommonUtils();
   /**
    * Nulls sort first, and the same reference (including two nulls) gives 0 without calling
    * compareTo. For example, compareNullable(null, "a") is -1.
    */
   public static final int compareNullable(Comparable value, Comparable another) {
      return value == another ? 0 : (value == null ? -1 : (another == null ? 1 : value.compareTo(another)));
   }

   public static void closeStream( HttpEntity body) throws IOException {
      if (body == null) {
         return;
      }
      if (body.isStreaming()) {
         InputStream content = body.getContent();
         if (content != null) {
            content.close();
         }
      }
   }


}
