package androidx.databinding;

/**
 * What the data-binding build step generates in an app: the root mapper that DataBindingUtil
 * creates, joining the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velnovex.yinsi.DataBinderMapperImpl());
  }
}
