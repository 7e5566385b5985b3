package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name. With no data-binding compiler in the build it
 * is written by hand: it merges the app's own mapper (com.data.yjh.DataBinderMapperImpl), which
 * brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.data.yjh.DataBinderMapperImpl());
    }
}
