package android.databinding;

/**
 * The app's mapper for DataBindingUtil: the app module's mapper and, through its
 * collectDependencies, those of the modules it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evbebex.guliguli.DataBinderMapperImpl());
  }
}
