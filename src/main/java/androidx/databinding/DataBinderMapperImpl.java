package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: DataBindingUtil loads this class
 * and asks the app's mapper for its layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branovik.DataBinderMapperImpl());
    }
}
