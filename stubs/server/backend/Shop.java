// Stand-in for the app's backend server: the mall, addresses and orders.
package backend;

class Shop {
    Shop(Backend b) {
    }
}
