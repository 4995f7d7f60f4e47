/*
 * Binds one image view per URL in a RecyclerView. Each bind asks Glide to load the URL at that
 * position into the holder's view. The URL list is fixed when the adapter is built, so the item
 * count never changes for one adapter instance.
 */
package com.melnofen.timelapse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnofen.timelapse.databinding.ItemImageBinding

/**
 * Shows a project's captured images, one per URL, with not_found until (or unless) the image loads.
 */
class ImageAdapter(private val imageUrls: List<String>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        /**
         * Glide ties the request to the view's context. Loading into a recycled view replaces that
         * view's earlier request, so a fast scroll does not leave a previous row's image in place.
         */
        Glide.with(holder.binding.imageView.context)
            .load(imageUrls[position])
            .placeholder(R.drawable.not_found)
            .into(holder.binding.imageView)
    }

    override fun getItemCount(): Int = imageUrls.size
}
