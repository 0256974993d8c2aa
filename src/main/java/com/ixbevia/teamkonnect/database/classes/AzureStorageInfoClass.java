/*
 * Groups storage settings: a key, a name, a base address, a container name and five folder paths.
 * The object only stores and returns these strings, without building addresses or checking values.
 * Fields stay null until the nine-argument constructor or a setter fills them.
 */
package com.ixbevia.teamkonnect.database.classes;

public class AzureStorageInfoClass {

    private String StorageKey, StorageName,StorageURL, ContainerName, HistoryWallImagesPath, TaggedImagesVideosPath, SignaturesPath,
            CheckListImagesPath, CheckListSignaturePath;

    public AzureStorageInfoClass() {
    }

    /**
     * The order is key, name, address and container, then the HistoryWall, TaggedImagesVideos,
     * Signatures, CheckListImages and CheckListSignature paths. Because every parameter is a
     * String, a misordered call still compiles.
     */
    public AzureStorageInfoClass(String StorageKey, String StorageName,String StorageURL, String ContainerName, String HistoryWallImagesPath, String TaggedImagesVideosPath,
                                 String SignaturesPath, String CheckListImagesPath, String CheckListSignaturePath) {

        this.StorageKey = StorageKey;
        this.StorageName = StorageName;
        this.StorageURL = StorageURL;
        this.ContainerName = ContainerName;
        this.HistoryWallImagesPath = HistoryWallImagesPath;
        this.TaggedImagesVideosPath = TaggedImagesVideosPath;
        this.SignaturesPath = SignaturesPath;
        this.CheckListImagesPath = CheckListImagesPath;
        this.CheckListSignaturePath = CheckListSignaturePath;

    }

    /**
     * Returns the stored key text unchanged, and nothing in this class masks or hides it.
     */
    public String getStorageKey() {
        return StorageKey;
    }

    public void setStorageKey(String storageKey) {
        StorageKey = storageKey;
    }

    public String getStorageName() {
        return StorageName;
    }

    public void setStorageName(String storageName) {
        StorageName = storageName;
    }

    /**
     * The base address and the path fields are held separately, and joining them into a full
     * location is left to callers.
     */
    public String getStorageURL() {
        return StorageURL;
    }

    public void setStorageURL(String storageURL) {
        StorageURL = storageURL;
    }

    public String getContainerName() {
        return ContainerName;
    }

    public void setContainerName(String containerName) {
        ContainerName = containerName;
    }

    public String getHistoryWallImagesPath() {
        return HistoryWallImagesPath;
    }

    public void setHistoryWallImagesPath(String historyWallImagesPath) {
        HistoryWallImagesPath = historyWallImagesPath;
    }

    public String getTaggedImagesVideosPath() {
        return TaggedImagesVideosPath;
    }

    public void setTaggedImagesVideosPath(String taggedImagesVideosPath) {
        TaggedImagesVideosPath = taggedImagesVideosPath;
    }

    public String getSignaturesPath() {
        return SignaturesPath;
    }

    public void setSignaturesPath(String signaturesPath) {
        SignaturesPath = signaturesPath;
    }

    public String getCheckListImagesPath() {
        return CheckListImagesPath;
    }

    public void setCheckListImagesPath(String checkListImagesPath) {
        CheckListImagesPath = checkListImagesPath;
    }

    public String getCheckListSignaturePath() {
        return CheckListSignaturePath;
    }

    public void setCheckListSignaturePath(String checkListSignaturePath) {
        CheckListSignaturePath = checkListSignaturePath;
    }
}
