/*
 * Carries a list of bank card entries, each with an int id and the bankCard, bankName and
 * openBankName Strings. Only getters exist, so entries stay as filled; unset Strings return null
 * and an unset id returns 0.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class BankCard_Data {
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
        private String bankCard;
        private String bankName;
        private String openBankName;

        public int getId() {
            return id;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankName() {
            return bankName;
        }

        public String getOpenBankName() {
            return openBankName;
        }
    }
}
