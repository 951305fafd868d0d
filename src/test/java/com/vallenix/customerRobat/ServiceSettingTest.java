/*
 * Checks that APIClient and Global build their addresses from the system property
 * customer.service.url. The property is set to a known address, both classes are loaded afresh to
 * read it, and the earlier value is restored afterwards.
 */
package com.vallenix.customerRobat;

import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.model.classes.Global;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The app's service address follows the setting customer.service.url (read when Global loads). */
public class ServiceSettingTest {

    @Test
    public void baseAddressFollowsTheSetting() throws Exception {
        // The earlier value is kept for the finally block; null means the property was unset, so
        // it is cleared again.
        String before = System.getProperty("customer.service.url");
        System.setProperty("customer.service.url", "http://127.0.0.1:4567/");
        List<URL> path = new ArrayList<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) path.add(new File(p).toURI().toURL());
        // A fresh class loader, so Global reads the setting as it does when the app starts.
        try (URLClassLoader fresh = new URLClassLoader(path.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            // Classes from the fresh loader differ from the APIClient and Global this test sees,
            // so their members are reached by reflection.
            Object retrofit = fresh.loadClass(APIClient.class.getName()).getMethod("getClient").invoke(null);
            assertEquals("http://127.0.0.1:4567/CustomerService.svc/Json/", retrofit.getClass().getMethod("baseUrl").invoke(retrofit).toString());
            assertEquals("http://127.0.0.1:4567/PicDef/", fresh.loadClass(Global.class.getName()).getField("PathPic").get(null));
        } finally {
            if (before == null) System.clearProperty("customer.service.url");
            else System.setProperty("customer.service.url", before);
        }
    }
}
