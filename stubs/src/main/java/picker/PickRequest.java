// Stand-in for image_picker's pigeon MediaSelectionOptions/GeneralOptions (the app names it
// picker.PickRequest): how many items the Dart side allows, or null for no limit.
package picker;

public final class PickRequest {
    public final Long maxCount;

    public PickRequest(Long maxCount) {
        this.maxCount = maxCount;
    }
}
