/*
 * Logger for the ServiceVerifyKit tag, exposed as one shared LOG instance.
 */
package unnamed;

import com.huawei.appgallery.log.LogAdaptor;

public class ServiceVerifyLog extends LogAdaptor {
   public static final ServiceVerifyLog LOG = new ServiceVerifyLog();

   public ServiceVerifyLog() {
      super("ServiceVerifyKit", 1);
   }
}
