/*
 * Ordered list of products that keeps a map from product id to list index, so lookups by id go
 * straight to the item. Each method that changes the list keeps that map in step. add replaces an
 * existing id in place and removeById shifts later indices down, while sort and removal through
 * the iterator rebuild the map. parseFsData creates one product per catalog object and keeps it
 * only if its group is one of the list's groups. parseSkuDetails then attaches store prices to
 * products found by id, and subclasses supply createProduct and a CREATOR.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ProductList<T extends Product> implements Iterable<T>, Parcelable {
    /**
     * Must be set before parseFsData runs, which loops over it. It stays null after the
     * no-argument constructor.
     */
    private String[] groups;
    private ArrayList<T> products = new ArrayList<>();
    /**
     * Maps id to index in products. For every key, products.get(productsMap.get(id)).getId()
     * equals id.
     */
    private HashMap<String, Integer> productsMap = new HashMap<>();

    public ProductList() {
        super();
    }

    /**
     * Mirrors writeToParcel: groups, the map, the size, then the element class and the list only
     * when the size isn't zero.
     */
    public ProductList(Parcel in) {
        groups = in.createStringArray();
        productsMap = (HashMap<String, Integer>) in.readSerializable();
        int productsSize = in.readInt();
        if (productsSize == 0) {
            products = new ArrayList<>();
        } else {
            Class productClass = (Class) in.readSerializable();
            products = new ArrayList<>(productsSize);
            in.readList((List<T>) products, productClass.getClassLoader());
        }
    }

    public ProductList(String... groups) {
        super();
        this.groups = groups;
    }

    public abstract T createProduct();

    private void resetProductsMap() {
        productsMap.clear();
        for (int i = 0; i < products.size(); i++) {
            productsMap.put(products.get(i).getId(), i);
        }
    }

    /**
     * Moves every index at or past startPosition by one. For example, removing index 1 from
     * [a,b,c] turns c's 2 into 1.
     */
    private void shiftProductsMap(int startPosition, boolean isRemove) {
        for (Map.Entry<String, Integer> subscription : productsMap.entrySet()) {
            if (subscription.getValue() >= startPosition) {
                subscription.setValue(
                        subscription.getValue() + (isRemove ? -1 : 1)
                );
            }
        }
    }

    /**
     * A duplicate id replaces the old object at its position, so size and order stay the same. A
     * new id is appended and mapped to the last index.
     */
    public void add(T product) {
        if (productsMap.containsKey(product.getId())) {
            int productPosition = productsMap.get(product.getId());
            products.set(productPosition, product);
        } else {
            products.add(product);
            productsMap.put(product.getId(), products.size() - 1);
        }
    }

    public int size() {
        return products.size();
    }

    public T get(int position) {
        return products.get(position);
    }

    public void sort(Comparator<T> comparator) {
        Collections.sort(products, comparator);
        resetProductsMap();
    }

    public T remove(int position) {
        // Removes by id so the map is updated. A position out of range throws from get.
        return removeById(get(position).getId());
    }

    public T removeById(String id) {
        T toReturn = null;

        Integer position = productsMap.get(id);

        if (position != null) {
            // The int cast selects remove(int index) rather than remove(Object).
            toReturn = products.remove((int) position);
            productsMap.remove(id);
            shiftProductsMap(position, true);
        }

        return toReturn;
    }

    public T getById(String id) {
        Integer position = productsMap.get(id);
        return position != null ? products.get(position) : null;
    }

    /**
     * Built from the map's keys, so the order follows the HashMap and not the list.
     */
    public List<String> getSkuList() {
        Set<String> skuIds = productsMap.keySet();
        return new ArrayList<>(skuIds);
    }

    public void parseFsData(@NonNull JsonArray productsArray) {
        Iterator iterator = productsArray.iterator();

        while (iterator.hasNext()) {
            JsonElement productElement = (JsonElement) iterator.next();
            if (productElement instanceof JsonObject) {
                JsonObject productObject = productElement.getAsJsonObject();
                T product = createProduct();
                product.setFsData(productObject);

                // A product is added once for each matching group. A group listed twice only
                // re-adds it over itself.
                for (String group : this.groups) {
                    if (group.equals(product.getGroup())) {
                        add(product);
                    }
                }
            }
        }
    }

    /**
     * SKUs whose id matches no product are skipped.
     */
    public void parseSkuDetails(@NonNull List<Subscription> skuArray) {
        for (com.galbelio.pojo.Product sku : skuArray) {
            T product = getById(sku.getId());

            if (product != null) {
                product.setSkuData(sku);
            }
        }
    }

    @Override
    public Iterator<T> iterator() {
        return new ProductListIterator(products.iterator());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringArray(groups);
        parcel.writeSerializable(productsMap);

        int productsSize = products.size();

        if (productsSize != 0) {
            parcel.writeInt(productsSize);
            // Only the first element's class is written, and the reading side uses its class
            // loader for every element.
            parcel.writeSerializable(products.get(0).getClass());
            parcel.writeList(products);
        } else {
            parcel.writeInt(0);
        }
    }

    public class ProductListIterator implements Iterator<T> {
        private Iterator<T> arrayListIterator;

        private ProductListIterator(Iterator<T> iterator) {
            arrayListIterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return arrayListIterator.hasNext();
        }

        @Override
        public T next() {
            return arrayListIterator.next();
        }

        /**
         * Removing through the iterator rebuilds the whole map, since every later index moves.
         */
        @Override
        public void remove() {
            arrayListIterator.remove();
            resetProductsMap();
        }
    }
}
