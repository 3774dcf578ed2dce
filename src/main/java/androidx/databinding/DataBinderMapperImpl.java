package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the app's mapper, which brings in its dependencies' (the UI kit's
 * and data binding's own).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.m800.liveconnect.mobile.agent.DataBinderMapperImpl());
  }
}
