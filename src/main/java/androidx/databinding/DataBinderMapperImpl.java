package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates by name; it joins the app's mapper, which in
 * turn brings in the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The app's mapper is the only one added directly here.
    addMapper(new de.torralix.fleetbutler.DataBinderMapperImpl());
  }
}
