// Stand-in for the app's backend server: wallet, bank cards, cars, records, top-up and withdrawal.
package backend;

class Wallet {
    Wallet(Backend b) {
    }
}
