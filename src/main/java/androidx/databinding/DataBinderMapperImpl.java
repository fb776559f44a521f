package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates (normally generated): merges the app's
 * own mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taldevan.smalldata.DataBinderMapperImpl());
  }
}
