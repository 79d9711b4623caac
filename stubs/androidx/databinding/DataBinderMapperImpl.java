// Stand-in for the unserved androidx.databinding runtime: the merged mapper the data-binding
// compiler generates for the app; it adds the app's own mapper (and through it its dependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    // By name while com.dortera.browser.DataBinderMapperImpl is outside the build set.
    addMapper("com.dortera.browser.DataBinderMapperImpl");
  }
}
