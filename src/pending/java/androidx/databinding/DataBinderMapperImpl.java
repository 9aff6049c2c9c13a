package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name: it merges the app's mapper, which knows every
 * data-binding layout of de.torralix.fleetbutler.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.torralix.fleetbutler.DataBinderMapperImpl());
  }
}
