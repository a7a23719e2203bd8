/*
 * Makes a Polyline editable by also implementing MutableList. Reads go to the inherited points.
 * Every add, remove, set, clear and retain goes to mutablePoints, which is the same ArrayList
 * instance given to the Polyline constructor. Equality and hash depend only on the point list, so
 * an instance compares equal to any Polyline with the same points.
 */
package com.garmin.android.lib.base.location

/**
 * A mutable list of [Position]s.
 */
public class MutablePolyline : Polyline, MutableList<Position> {

    /** The list handed to [Polyline]; all mutations go through it. */
    @JvmField
    public val mutablePoints: ArrayList<Position>

    public constructor() : this(ArrayList())

    /**
     * The one list is passed both to super and to the field; the public constructor always starts
     * it empty.
     */
    private constructor(points: ArrayList<Position>) : super(points) {
        mutablePoints = points
    }

    override val size: Int
        get() = points.size

    override fun add(element: Position) = mutablePoints.add(element)

    override fun add(index: Int, element: Position) = mutablePoints.add(index, element)

    override fun addAll(elements: Collection<Position>) = mutablePoints.addAll(elements)

    override fun addAll(index: Int, elements: Collection<Position>) = mutablePoints.addAll(index, elements)

    override fun clear() = mutablePoints.clear()

    override fun contains(element: Position): Boolean = points.contains(element)

    override fun containsAll(elements: Collection<Position>): Boolean = points.containsAll(elements)

    override fun get(index: Int): Position = points[index]

    override fun indexOf(element: Position): Int = points.indexOf(element)

    override fun isEmpty(): Boolean = points.isEmpty()

    override fun iterator(): MutableIterator<Position> = points.iterator()

    override fun lastIndexOf(element: Position): Int = points.lastIndexOf(element)

    override fun listIterator(): MutableListIterator<Position> = points.listIterator()

    override fun listIterator(index: Int): MutableListIterator<Position> = points.listIterator(index)

    override fun remove(element: Position): Boolean = mutablePoints.remove(element)

    override fun removeAll(elements: Collection<Position>): Boolean = mutablePoints.removeAll(elements)

    override fun removeAt(index: Int): Position = mutablePoints.removeAt(index)

    override fun retainAll(elements: Collection<Position>): Boolean = mutablePoints.retainAll(elements)

    override fun set(index: Int, element: Position): Position = mutablePoints.set(index, element)

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Position> = points.subList(fromIndex, toIndex)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts any Polyline, not just MutablePolyline, so an editable line and a read-only line
        // with equal points are equal; hashCode uses the same points to stay consistent with this.
        if (other !is Polyline) return false
        if (points != other.points) return false
        return true
    }

    override fun hashCode(): Int = points.hashCode()

}
