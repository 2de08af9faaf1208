package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It hands every layout lookup to the app's mapper,
 * which in turn names the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalveno.generic.DataBinderMapperImpl());
  }
}
