// androidx-part:generated
// Stand-in for androidx.appcompat.content.res.AppCompatResources.getColorStateList.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package support;

public class ColorLists {
}
