/*
 * Set of domain names that matches a host name when the name itself, or one of its parent domains
 * with at least two labels, is in the set.
 */
package app.netx.proxy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public class DomainSet extends HashSet<String> {
    public boolean matches(String hostname) {
        if (hostname != null) {
            DomainSet set = new DomainSet();
            ArrayList<String> list = new ArrayList<>(Arrays.asList(TextUtils.split(hostname, "\\.")));
            int size = list.size();
            // For "a.b.example.com", size is 4 and the candidates are "example.com",
            // "b.example.com" and "a.b.example.com". The bare last label is never tried, so a
            // single-label name never matches.
            for (int i = size - 2; i >= 0; i--) {
                set.add(TextUtils.join(".", list.subList(i, size)));
            }
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                if (contains(it.next())) {
                    return true;
                }
            }
        }
        return false;
    }
}
