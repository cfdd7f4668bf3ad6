/*
 * Adapts java.net.HttpURLConnection to the NetworkConnection interface. The constructor opens a
 * connection for a URL, optionally through a proxy, and sets caching, input/output and timeouts.
 * Callers then set the method, headers and streaming length before writing to getOutputStream, and
 * afterwards read the status, headers and body. Checked exceptions from opening the connection,
 * setting the method, reading the response code and getting the input stream are rethrown
 * unchanged through sneakyThrow, so callers receive the original IOException even though no throws
 * clause declares it.
 */
package o;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class HttpConnection implements NetworkConnection {
   private static int stateA = 1;
   private static int stateB = 0;
   private HttpURLConnection connection;

   public HttpConnection(Proxy proxy, String url, int connectTimeout, int readTimeout) {
      try {
         // With no proxy, openConnection() uses the platform's default proxy selection; otherwise
         // every request on this connection goes through the given proxy.
         if(proxy == null) {
            this.connection = (HttpURLConnection)(new URL(url)).openConnection();
         } else {
            this.connection = (HttpURLConnection)(new URL(url)).openConnection(proxy);
            int counter = stateB + 3;
            stateA = counter % 128;
            int parity = counter % 2;
         }

         // Output must be enabled here, before getOutputStream is called, or that call throws a
         // ProtocolException.
         this.connection.setUseCaches(false);
         this.connection.setDoOutput(true);
         this.connection.setDoInput(true);
         // Both timeouts are in milliseconds; zero waits indefinitely, and a negative value makes
         // these setters throw IllegalArgumentException.
         this.connection.setConnectTimeout(connectTimeout);
         this.connection.setReadTimeout(readTimeout);
         int counter = stateB + 99;
         stateA = counter % 128;
         int parity = counter % 2;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void disconnect() {
      int counter = stateB + 59;
      stateA = counter % 128;
      int parity = counter % 2;
      this.connection.disconnect();
      counter = stateB + 7;
      stateA = counter % 128;
      if(counter % 2 == 0) {
         int length = ((Object[])null).length;
      }

   }

   @Override
   public final List getHeaders() {
      // Flattens the name-to-values map into one Header per pair, so a name with three values
      // yields three Headers in the map's iteration order; HttpURLConnection may include a null
      // key for the status line, which becomes a Header with a null name.
      LinkedList headers = new LinkedList();
      Map headerFields = this.connection.getHeaderFields();
      boolean hasHeaders;
      // A null map yields an empty list rather than an error.
      if(headerFields != null) {
         hasHeaders = true;
      } else {
         hasHeaders = false;
      }

      if(hasHeaders) {
         int counter = stateA + 107;
         stateB = counter % 128;
         int parity = counter % 2;
         Iterator iterator = headerFields.keySet().iterator();

         while(iterator.hasNext()) {
            counter = stateA + 61;
            stateB = counter % 128;
            parity = counter % 2;

            String name = (String)iterator.next();
            List values = (List)headerFields.get(name);

            for(int index = 0; index < values.size(); ++index) {
               headers.add(new Header(name, (String)values.get(index)));
            }
         }
      }

      return headers;
   }

   /**
    * Reading the status sends the request if it has not been sent yet, and HttpURLConnection
    * returns -1 when the response is not valid HTTP.
    */
   @Override
   public final int getResponseCode() {
      try {
         int counter = stateB + 47;
         stateA = counter % 128;
         int responseCode;
         if(counter % 2 != 0) {
            responseCode = this.connection.getResponseCode();
         } else {
            responseCode = this.connection.getResponseCode();
            int length = ((Object[])null).length;
         }

         counter = stateB + 107;
         stateA = counter % 128;
         if(counter % 2 == 0) {
            int quotient = 13 / 0;
         }

         return responseCode;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Must run before the connection is established, or HttpURLConnection throws
    * IllegalStateException; setting the same name again replaces the earlier value.
    */
   @Override
   public final void setHeader(String name, String value) {
      int counter = stateB + 105;
      stateA = counter % 128;
      if(counter % 2 == 0) {
         this.connection.setRequestProperty(name, value);
         ((HttpConnection)null).hashCode();
      } else {
         this.connection.setRequestProperty(name, value);
      }

   }

   /**
    * A method HttpURLConnection does not support, or a call made after connecting, raises
    * ProtocolException, which reaches the caller unchanged.
    */
   @Override
   public final void setRequestMethod(String method) {
      try {
         int counter = stateB + 75;
         stateA = counter % 128;
         if(counter % 2 == 0) {
            this.connection.setRequestMethod(method);
            int quotient = 63 / 0;
         } else {
            this.connection.setRequestMethod(method);
         }

         counter = stateA + 5;
         stateB = counter % 128;
         int parity = counter % 2;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Declares the body to be exactly length bytes so it streams without buffering; writing a
    * different number of bytes makes the request fail, and a negative length throws
    * IllegalArgumentException.
    */
   @Override
   public final void setFixedLengthStreamingMode(int length) {
      int counter = stateA + 15;
      stateB = counter % 128;
      int parity = counter % 2;
      this.connection.setFixedLengthStreamingMode(length);
      counter = stateA + 45;
      stateB = counter % 128;
      parity = counter % 2;
   }

   /**
    * Connects if needed; this is the only accessor here that declares its IOException rather than
    * rethrowing it undeclared.
    */
   @Override
   public final OutputStream getOutputStream() throws IOException {
      int counter = stateB + 103;
      stateA = counter % 128;
      int parity = counter % 2;
      OutputStream outputStream = this.connection.getOutputStream();
      counter = stateB + 21;
      stateA = counter % 128;
      parity = counter % 2;
      return outputStream;
   }

   /**
    * For an error status such as 404 this throws the connection's IOException undeclared, and the
    * body must then be read from getErrorStream.
    */
   @Override
   public final InputStream getInputStream() {
      try {
         int counter = stateB + 3;
         stateA = counter % 128;
         InputStream inputStream;
         if(counter % 2 == 0) {
            inputStream = this.connection.getInputStream();
            int length = ((Object[])null).length;
         } else {
            inputStream = this.connection.getInputStream();
         }

         return inputStream;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns null when the request did not fail or the server sent no error body, so callers must
    * check for null.
    */
   @Override
   public final InputStream getErrorStream() {
      int counter = stateB + 119;
      stateA = counter % 128;
      InputStream errorStream;
      if(counter % 2 != 0) {
         errorStream = this.connection.getErrorStream();
      } else {
         errorStream = this.connection.getErrorStream();
         int quotient = 44 / 0;
      }

      return errorStream;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable propagates as is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}
