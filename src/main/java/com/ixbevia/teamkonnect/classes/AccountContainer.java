/*
 * Holds one Azure blob container handle together with the account name, key, container names and
 * URLs used alongside it, as mutable fields behind getters and setters. The no-argument form
 * starts every string as empty and the container as null.
 */
package com.ixbevia.teamkonnect.classes;

import com.microsoft.azure.storage.blob.CloudBlobContainer;

public class AccountContainer {

    /**
     * Stays null until the full constructor or setContainer supplies a handle, so a getter call
     * before then returns null.
     */
    private CloudBlobContainer Container = null;
    private String AccountName = "";
    private String HistoryWallContainerName = "";
    private String AccountKey = "";
    private String ContainerName = "";
    private String StorageURL = "";
    private String BaseURL = "";

    public AccountContainer() {
    }

    /**
     * The parameters run storage URL then container name, while the fields are declared the other
     * way round. Both are Strings, so swapped arguments compile without complaint.
     */
    public AccountContainer(CloudBlobContainer container, String accountName, String historyWallContainerName, String accountKey, String storageURL, String containerName, String baseURL) {
        Container = container;
        AccountName = accountName;
        HistoryWallContainerName = historyWallContainerName;
        AccountKey = accountKey;
        StorageURL = storageURL;
        ContainerName = containerName;
        BaseURL = baseURL;
    }

    public CloudBlobContainer getContainer() {
        return Container;
    }

    public void setContainer(CloudBlobContainer container) {
        Container = container;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getHistoryWallContainerName() {
        return HistoryWallContainerName;
    }

    public void setHistoryWallContainerName(String historyWallContainerName) {
        HistoryWallContainerName = historyWallContainerName;
    }

    public String getAccountKey() {
        return AccountKey;
    }

    public void setAccountKey(String accountKey) {
        AccountKey = accountKey;
    }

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

    public String getBaseURL() {
        return BaseURL;
    }

    public void setBaseURL(String baseURL) {
        BaseURL = baseURL;
    }
}
