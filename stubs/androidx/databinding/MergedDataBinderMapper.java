// Stand-in for the unserved androidx.databinding runtime (databinding-runtime): only the members
// this project calls or overrides, with the library's behaviour.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Asks each added mapper (and its dependencies) in turn. */
public class MergedDataBinderMapper extends DataBinderMapper {
  private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
  private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
  private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

  public void addMapper(DataBinderMapper mapper) {
    Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
    if (mExistingMappers.add(mapperClass)) {
      mMappers.add(mapper);
      final List<DataBinderMapper> dependencies = mapper.collectDependencies();
      for (DataBinderMapper dependency : dependencies) {
        addMapper(dependency);
      }
    }
  }

  /** Adds a mapper by class name; it is loaded the first time a lookup misses. */
  protected void addMapper(String featureMapper) {
    mFeatureBindingMappers.add(featureMapper);
  }

  /** Loads the mappers added by name; true when one was added. */
  private boolean loadFeatures() {
    boolean found = false;
    for (String featureMapper : mFeatureBindingMappers) {
      try {
        Class<?> aClass = Class.forName(featureMapper);
        if (DataBinderMapper.class.isAssignableFrom(aClass)) {
          DataBinderMapper mapper = (DataBinderMapper) aClass.newInstance();
          addMapper(mapper);
          mFeatureBindingMappers.remove(featureMapper);
          found = true;
        }
      } catch (ClassNotFoundException ignored) {
      } catch (IllegalAccessException e) {
        android.util.Log.e("MergedDataBinderMapper", "unable to add feature mapper for " + featureMapper, e);
      } catch (InstantiationException e) {
        android.util.Log.e("MergedDataBinderMapper", "unable to add feature mapper for " + featureMapper, e);
      }
    }
    return found;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    if (loadFeatures()) {
      return getDataBinder(bindingComponent, view, layoutId);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    if (loadFeatures()) {
      return getDataBinder(bindingComponent, view, layoutId);
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int result = mapper.getLayoutId(tag);
      if (result != 0) {
        return result;
      }
    }
    if (loadFeatures()) {
      return getLayoutId(tag);
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mMappers) {
      String result = mapper.convertBrIdToString(id);
      if (result != null) {
        return result;
      }
    }
    if (loadFeatures()) {
      return convertBrIdToString(id);
    }
    return null;
  }
}
