/*
 * Response bean filled by Gson, holding status and message plus a list of accounts, each with an
 * id, the account string and its platform. Fields missing from the JSON stay null or 0, so data is
 * null rather than empty when the list is absent.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class AccountList_Data {
    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String account;
        private String accountPlatform;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountPlatform() {
            return accountPlatform;
        }
    }
}
