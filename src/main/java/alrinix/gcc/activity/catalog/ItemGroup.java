package alrinix.gcc.activity.catalog;

//! group template class
public abstract class ItemGroup {

}
